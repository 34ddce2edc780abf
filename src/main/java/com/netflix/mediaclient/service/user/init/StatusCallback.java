/*
 * Receives the Status that an init step ends with.
 */
package com.netflix.mediaclient.service.user.init;

import com.netflix.mediaclient.android.app.Status;

public interface StatusCallback {
   void onStatus(Status status);
}

/*
 * Receives a game access check's outcome: a GameAccessResponse on success, or a Status on error.
 */
package com.netflix.nfgsdk.internal.h;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse;

public interface GameAccessCallback {
    void onSuccess(GameAccessResponse response);

    void onError(Status status);
}

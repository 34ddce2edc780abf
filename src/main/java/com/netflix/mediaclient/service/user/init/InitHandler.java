/*
 * Entry point for an init step; its result arrives through StatusCallback.
 */
package com.netflix.mediaclient.service.user.init;

public interface InitHandler {
   void start(StatusCallback callback);
}

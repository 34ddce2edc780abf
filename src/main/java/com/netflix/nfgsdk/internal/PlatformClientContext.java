package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * Platform context holds the objects that are carried along the system. It is intended for
 * passing the context objects around.
 */
public interface PlatformClientContext {

  Gson getGson();

  Context getContext();

  long getCreatedAtMillis();

  String getUniqueId();

  SdkUiApi getUiNavigator();

  /**
   * The app's application id, which on Android is its package name.
   */
  default String getAppId() {
    return getContext().getPackageName();
  }

  /**
   * Called by the app visibility monitor when it starts watching the app. The contexts here are
   * complete once built, so there is nothing left to set up.
   */
  default void initialize() {
  }
}

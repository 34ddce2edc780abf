/*
 * Holds one process-wide context for the SDK: the application context, its creation time, a unique
 * id, an SDK version string, a Gson instance and the UI navigator. The first getInstance call
 * builds it from the application context, and later calls return that instance. The id and version
 * are each read in two reflective steps: a static method given the context returns an object, then
 * a no-argument method on that object returns the string. The unique id is also saved to
 * preferences.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.netflix.mediaclient.loader.ClassResolver;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.GsonProvider;
import com.netflix.mediaclient.util.PreferenceUtils;

public class GameAppContext implements PlatformClientContext {

  /**
   * Set once, under the class lock held by getInstance.
   */
  private static GameAppContext instance;

  private final Gson gson;

  private final SdkUiImpl sdkUi;

  private final Context context;

  private final long createdAtMillis;

  private final String uniqueId;

  private final String sdkVersion;

  private GameAppContext(Context context, Gson gson) {
    try {
      this.context = context;
      // This IllegalArgumentException passes unchanged through the outer catch and sneakyThrow.
      if (context == null) {
        throw new IllegalArgumentException("appContext can't be null");
      }
      this.createdAtMillis = System.currentTimeMillis();

      // The unique id and the SDK version are read through reflectively resolved classes.
      Object uniqueIdSource;
      try {
        Object[] args = {context};
        // A static method, hence the null receiver, that takes the context.
        uniqueIdSource = ((Class) ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0, 0)
            + 76, ExpandableListView.getPackedPositionType(0L) + 38,
            (char) (27134 - ImageFormat.getBitsPerPixel(0)))).getMethod("NetworkError", Context.class)
            .invoke(null, args);
      } catch (Throwable e) {
        // Method.invoke wraps anything the called method throws in InvocationTargetException, so
        // its cause is rethrown to surface the original error; reflection failures without a cause
        // are rethrown as they are.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      String uniqueIdValue;
      try {
        long uptimeMillis = SystemClock.uptimeMillis();
        // Called on the object returned above, with no arguments; the result is cast to String.
        uniqueIdValue = (String) ((Class) ClassResolver.resolve(166
            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
            55 - (ViewConfiguration.getScrollBarSize() >> 8),
            (char) ExpandableListView.getPackedPositionType(0L))).getMethod("NetworkError", null)
            .invoke(uniqueIdSource, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      this.uniqueId = uniqueIdValue;

      Object versionSource;
      try {
        Object[] args = {context};
        // The same two-step pattern as the unique id, producing the object that supplies the SDK
        // version.
        versionSource = ((Class) ClassResolver.resolve(76
            - (ViewConfiguration.getWindowTouchSlop() >> 8),
            38 - (ViewConfiguration.getPressedStateDuration() >> 16),
            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 27135)))
            .getMethod("NetworkError", Context.class).invoke(null, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      String sdkVersionValue;
      try {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        sdkVersionValue = (String) ((Class) ClassResolver.resolve((packedPositionForGroup < 0L
            ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 165, Color.argb(0, 0, 0, 0) + 55,
            (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("JSONException", null)
            .invoke(versionSource, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      this.sdkVersion = sdkVersionValue;

      // Store unique ID in preferences.
      PreferenceUtils.putString(context, "nf_game_unique_id", uniqueId);

      this.gson = gson;
      // Built last, after every other field is set, because it receives this object before the
      // constructor returns.
      this.sdkUi = new SdkUiImpl(GameAppContext.this);
    } catch (Throwable t) {
      // Rethrows checked throwables from reflection without wrapping them in a RuntimeException.
      throw sneakyThrow(t);
    }
  }

  /**
   * Synchronized so concurrent first calls build only one instance; after that the context
   * argument is ignored.
   */
  public static synchronized GameAppContext getInstance(Context context) {
    if (instance == null) {
      instance = new GameAppContext(context.getApplicationContext(), GsonProvider.getGson());
    }
    return instance;
  }

  @Override
  public final Gson getGson() {
    return gson;
  }

  @Override
  public final Context getContext() {
    return context;
  }

  /**
   * Returns the same object as getContext, which is already the application context.
   */
  public final Context getApplicationContext() {
    return context;
  }

  @Override
  public final long getCreatedAtMillis() {
    return createdAtMillis;
  }

  @Override
  public final String getUniqueId() {
    return uniqueId;
  }

  public final String getPackageName() {
    return context.getPackageName();
  }

  @Override
  public final SdkUiApi getUiNavigator() {
    return sdkUi;
  }

  public final String getSdkVersion() {
    return sdkVersion;
  }

  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the throwable is thrown as is, and the declared return
    // value is never produced.
    throw (T) thrown;
  }
}

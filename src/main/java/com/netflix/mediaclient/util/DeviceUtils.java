/*
 * Every app value comes from one package-manager lookup of the app's own package, and each getter
 * maps a failed lookup to its own fallback. The SDK version is a fixed string.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.netflix.mediaclient.Log;

/**
 * Facts about the app and the SDK on this device: install and update times, app and SDK version.
 */
public final class DeviceUtils {
    private static final String TAG = "nf_device_utils";

    private DeviceUtils() {
    }

    /**
     * @return when the app was first installed (ms since the epoch), or 0 when it is not known
     */
    public static long appInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    /**
     * @return when the app was last installed or updated (ms since the epoch), or 0 when it is not known
     */
    public static long appUpdateTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.lastUpdateTime;
    }

    /**
     * @return the app's version name, or null when it is not known
     */
    public static String appVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // A found package may still have a null versionName, which also reaches the caller.
        return info == null ? null : info.versionName;
    }

    /**
     * The SDK's version, the one NetflixSdkImpl.getSdkVersion() reports.
     */
    public static String sdkVersion() {
        // Read from no package info, so it holds even when the lookup below fails.
        return "0.11.5+331.0954a4ba";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only, which carries the times and the
            // version name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and turned into null, which the public getters map to 0
            // or null.
            Log.e(TAG, "No package info for " + context.getPackageName(), e);
            return null;
        }
    }
}

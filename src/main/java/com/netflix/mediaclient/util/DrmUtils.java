/*
 * Static helpers around the DRM wrapper: they force a wrapper to the L3 security level, report a
 * fixed security level, store the ESN as a string preference, and decide from an EsnInfo whether
 * an ESN migration happened.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;

import java.util.UUID;

public final class DrmUtils {
    private static String TAG = "nf_MediaDrmUtils";
    public static final UUID DRM_UUID = com.netflix.mediaclient.media.drm.MediaDrmWrapper.DRM_SCHEME_UUID;

    public static void forceL3(com.netflix.mediaclient.media.drm.MediaDrmWrapper mediaDrm) {
        if (mediaDrm == null) {
            throw new IllegalStateException("MediaDrm is null");
        }
        Log.d(TAG, "Forcing L3 security level...");
        // A null wrapper is rejected with IllegalStateException before any property is written.
        mediaDrm.setPropertyString("securityLevel", "L3");
    }

    public static synchronized com.netflix.mediaclient.service.deviceauth.drm.SecurityLevel getSecurityLevel() {
        // Always returns the L3 constant, whatever the device supports.
        return com.netflix.mediaclient.service.deviceauth.drm.SecurityLevel.WIDEVINE_L3;
    }

    public static void saveEsn(Context context, String esn) {
        PreferenceUtils.putStringPref(context, "nf_drm_esn", esn);
    }

    public static com.netflix.mediaclient.service.deviceauth.EsnMigrationStatus getMigrationStatus(com.netflix.mediaclient.service.deviceauth.esn.EsnInfo auth) {
        if (auth == null) {
            return com.netflix.mediaclient.service.deviceauth.EsnMigrationStatus.NO_ESN_MIGRATION_L3;
        }
        String oldESN = auth.getOldEsn();
        String newESN = auth.getNewEsn();
        // A migration is reported only when an old ESN exists and differs from the new one. Old
        // "A" and new "B" gives ESN_MIGRATION_L3_2_L3, while a null old ESN or equal values give
        // NO_ESN_MIGRATION_L3.
        if (oldESN != null && !oldESN.equals(newESN)) {
            return com.netflix.mediaclient.service.deviceauth.EsnMigrationStatus.ESN_MIGRATION_L3_2_L3;
        }
        return com.netflix.mediaclient.service.deviceauth.EsnMigrationStatus.NO_ESN_MIGRATION_L3;
    }
}

/*
 * Opens one MediaDrm for the given scheme when constructed and forwards string properties to it.
 * Construction throws UnsupportedSchemeException when the device does not support that scheme, so
 * no wrapper exists without a session.
 */
package com.netflix.mediaclient.media.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * The platform's DRM session for one scheme.
 */
public class MediaDrmWrapper {
    /** Widevine's scheme. */
    public static final UUID DRM_SCHEME_UUID = new UUID(0xedef8ba979d64aceL, 0xa3c827dcd51d21edL);

    private final MediaDrm mediaDrm;

    public MediaDrmWrapper(UUID scheme) throws UnsupportedSchemeException {
        this.mediaDrm = new MediaDrm(scheme);
    }

    public void setPropertyString(String propertyName, String value) {
        this.mediaDrm.setPropertyString(propertyName, value);
    }
}

/*
 * Wraps platform media DRM for one scheme UUID through MediaDrmWrapper; its package-private
 * constructor limits creation to this package.
 */
package com.netflix.mediaclient.drm;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.media.drm.MediaDrmWrapper;

import java.util.UUID;

public class DefaultMediaDrm extends MediaDrmWrapper {
    DefaultMediaDrm(UUID scheme) throws UnsupportedSchemeException {
        super(scheme);
    }
}

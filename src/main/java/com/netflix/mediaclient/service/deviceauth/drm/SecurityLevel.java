/*
 * Single-value enum, so there is only one level it can express.
 */
package com.netflix.mediaclient.service.deviceauth.drm;

/**
 * The DRM security level the device reports.
 */
public enum SecurityLevel {
    WIDEVINE_L3
}

package com.netflix.cl;

/**
 * The platform of the app flavour of the logger; the app hands its implementation to
 * {@link Logger#init}.
 */
public interface NetflixAppPlatform$NetflixAppPlatformImpl extends Platform {
}

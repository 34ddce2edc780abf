/*
 * One Gson instance, made at class load and handed to every caller; Gson instances are
 * thread-safe.
 */
package com.netflix.mediaclient.util;

import com.google.gson.Gson;

/**
 * Holds the SDK's shared Gson instance.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}

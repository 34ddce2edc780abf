package com.netflix.nfgsdk.internal.storage;

import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Where a store is read and written: the platform context, the executor the provider work runs
 * on, and the URIs of the stores.
 */
public final class NoConnectionError {
    public final PlatformClientContext NetworkError;
    public final ExecutorService ParseError;
    private final List<Uri> uris;

    public NoConnectionError(PlatformClientContext context, ExecutorService executor, List<Uri> uris) {
        this.NetworkError = context;
        this.ParseError = executor;
        this.uris = uris;
    }

    /**
     * The URIs of the stores.
     */
    public List<Uri> JSONException() {
        return uris;
    }
}

/*
 * Bundles what a store reader or writer needs to reach the stores. NgpStoreApiImpl builds a new
 * one for every operation.
 */
package com.netflix.nfgsdk.internal.storage;

import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Where a store is read and written: the platform context, the executor the provider work runs
 * on, and the URIs of the stores.
 */
public final class StoreSource {
    public final PlatformClientContext context;
    public final ExecutorService executor;
    /**
     * The list is kept as given, not copied. The executor is shared by every source built from one
     * NgpStoreApiImpl.
     */
    private final List<Uri> uris;

    public StoreSource(PlatformClientContext context, ExecutorService executor, List<Uri> uris) {
        this.context = context;
        this.executor = executor;
        this.uris = uris;
    }

    /**
     * The URIs of the stores.
     */
    public List<Uri> getUris() {
        return uris;
    }
}

/*
 * Gives storage subclasses the client context, executor and URI list of one StoreSource; the
 * Android context and package name are fetched through that client context on each call.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class StoreComponent {
    private final StoreSource source;

    protected final PlatformClientContext context;
    protected final ExecutorService executor;

    /**
     * Context and executor are copied once, but the URI list is asked of the source on every
     * getUris call.
     */
    public StoreComponent(final StoreSource source) {
        this.context = source.context;
        this.executor = source.executor;
        this.source = source;
    }

    protected final Context getContext() {
        return context.getContext();
    }

    protected final List<Uri> getUris() {
        return source.getUris();
    }

    protected final String getPackageName() {
        return getContext().getPackageName();
    }
}

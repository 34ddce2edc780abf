/*
 * Serializes one payload to JSON and sends it as a single key/value update, keyed by the store
 * name, to each URI the source lists. write queues writeAll on the executor, which queues one
 * writeUri task per URI; each task updates through an unstable content provider client and only
 * logs the outcome.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.netflix.mediaclient.Log;

public abstract class StoreWriter<T> extends StoreComponent {
    private T payload;

    public StoreWriter(final StoreSource model, final T payload) {
        super(model);
        this.payload = payload;
    }

    protected abstract String getStoreName();
    protected abstract String toJson(T payload);

    private void writeUri(final Uri uri, final String key, final String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        // Stays -1 if getting the client or the update throws, including a null client, so the log
        // shows a failed write.
        int result = -1;
        try {
            ContentResolver resolver = getContext().getContentResolver();
            try (ContentProviderClient client = resolver.acquireUnstableContentProviderClient(uri)) {
                result = client.update(uri, values, null, null);
            }
        } catch (Exception e) {
            // Write failures are ignored; the result stays -1
        }
        if (Log.isDebugEnabled()) {
            Log.d("nf_ngpStoreWrite",
                    "writeStore thread=%s store=%s caller=%s uri=%s data=%s result=%d",
                    Thread.currentThread().getName(), getStoreName(), getPackageName(), uri, value,
                    result);
        }
    }

    private void writeAll() {
        final String key = getStoreName();
        // Built once on the executor thread and shared by every per-URI task, so payload is read
        // after write returns.
        final String value = toJson(payload);
        for (final Uri uri : getUris()) {
            executor.execute(() -> writeUri(uri, key, value));
        }
    }

    public final void write() {
        executor.execute(this::writeAll);
    }
}

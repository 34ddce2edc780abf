/*
 * Base class for reading one shared store. Subclasses supply the store name and the JSON parsing.
 * read() queues readAll on the source's executor so the caller never blocks. readAll walks the
 * URIs in order, stops at the first blob the callback accepts, and reports exactly once.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.netflix.mediaclient.Log;

/**
 * Reads one store: asks each store URI for the blob under the store name (the store's one row,
 * whose column of that name holds the JSON) on the executor, and hands the first blob the callback
 * accepts, or null, to the callback.
 */
public abstract class StoreReader extends StoreComponent {
    private static final Gson GSON = new Gson();

    /**
     * A raw ReadCallback, because only subclasses know the blob type; this is why readAll needs
     * the unchecked calls.
     */
    private final NgpStoreApi.ReadCallback callbacks;

    public StoreReader(final StoreSource source, final NgpStoreApi.ReadCallback callbacks) {
        super(source);
        this.callbacks = callbacks;
    }

    /**
     * The store name.
     */
    public abstract String getStoreName();

    /**
     * The blob from its JSON.
     */
    public abstract Object fromJson(String json);

    /**
     * The JSON converter of the stores.
     */
    public static Gson getGson() {
        return GSON;
    }

    @SuppressWarnings("unchecked")
    private void readAll() {
        final String key = getStoreName();
        Object found = null;
        for (final Uri uri : getUris()) {
            Object blob = readUri(uri, key);
            // A null blob (no provider, no row, a null column or a failed read) never reaches
            // isResponseValid. For example, with three URIs where the first has no row and the
            // second's blob is rejected, the third's accepted blob is reported.
            if (blob != null && callbacks.isResponseValid(blob)) {
                found = blob;
                break;
            }
        }
        Log.d("nf_ngpStoreRead", "readStore store=" + key + " caller=" + getPackageName() + " found=" + (found != null));
        callbacks.onNgpStoreReadDone(found);
    }

    private Object readUri(final Uri uri, final String key) {
        // The client is unstable and closed by try-with-resources, so a provider that dies
        // mid-query raises an exception caught below instead of taking this process down.
        try (ContentProviderClient client = getContext().getContentResolver().acquireUnstableContentProviderClient(uri)) {
            if (client == null) {
                return null;
            }
            // Only the column named after the store is requested, so getString(0) reads that
            // column of the first row.
            try (Cursor cursor = client.query(uri, new String[]{key}, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                String json = cursor.getString(0);
                return json == null ? null : fromJson(json);
            }
        } catch (Exception e) {
            // An unreadable store counts as an empty one.
            Log.d("nf_ngpStoreRead", "readStore store=" + key + " uri=" + uri + " failed: " + e);
            return null;
        }
    }

    public final void read() {
        // Returns at once, and the callback later runs on the executor thread, not the caller's.
        executor.execute(this::readAll);
    }
}

/*
 * Finds the shared stores by scanning installed packages and runs each read or write as a one-off
 * reader or writer object. Each operation builds a new StoreSource with the current URI list and
 * the single shared executor, so queued work from all operations runs one at a time in submission
 * order. The package scan itself runs on the calling thread, before the work is queued.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared stores in the content providers of the installed apps that carry the SDK: an app's
 * provider has the authority "[package].provider" (as the event sink's), and its stores are at the
 * path "ngpstore", one column per store name.
 */
public final class NgpStoreApiImpl implements NgpStoreApi {
    private final PlatformClientContext clientContext;
    /**
     * A single thread for all store work, so a write and a later read queue behind each other
     * instead of running at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NgpStoreApiImpl(PlatformClientContext clientContext) {
        this.clientContext = clientContext;
    }

    /**
     * The stores are looked up at each read or write, so an app installed since is reached.
     */
    private StoreSource source() {
        return new StoreSource(clientContext, executor, storeUris());
    }

    private List<Uri> storeUris() {
        List<Uri> uris = new ArrayList<>();
        PackageManager packageManager = clientContext.getContext().getPackageManager();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            // Only packages that declare providers and match this app's signature are used. This
            // app matches its own signature, so its own store is included when it declares the
            // provider.
            if (packageInfo.providers == null || packageManager.checkSignatures(
                    clientContext.getContext().getPackageName(), packageInfo.packageName) != PackageManager.SIGNATURE_MATCH) {
                continue;
            }
            String authority = packageInfo.packageName + ".provider";
            for (ProviderInfo provider : packageInfo.providers) {
                // A package whose providers use other authorities adds nothing. URI order follows
                // getInstalledPackages, and that order is the order in which StoreReader tries the
                // stores.
                if (provider.authority != null && provider.authority.equals(authority)) {
                    uris.add(Uri.parse("content://" + authority + "/ngpstore"));
                }
            }
        }
        Log.d("nf_ngpStore", "stores " + uris);
        return uris;
    }

    @Override
    public void readSsoStore(ReadCallback<NgpSsoStoreBlob> callback) {
        // Readers and writers are created per call and not kept.
        new SsoStoreAuth(source(), callback).read();
    }

    @Override
    public void readLogoutStore(ReadCallback<LogoutStoreBlob> callback) {
        new LogoutStoreAuth(source(), callback).read();
    }

    @Override
    public void writeSsoStore(NgpSsoStoreBlob blob) {
        new SsoStore(source(), blob).write();
    }

    @Override
    public void writeLogoutStore(LogoutStoreBlob blob) {
        new LogoutStore(source(), blob).write();
    }
}

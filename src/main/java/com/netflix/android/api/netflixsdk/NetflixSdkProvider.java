/*
 * Lazily builds one shared NetflixSdkComponents. It resolves an implementation class by name at
 * run time and calls its Context constructor through reflection. The instance is cached in a
 * static field under the class lock. Every later call returns it and ignores the Context passed.
 */
package com.netflix.android.api.netflixsdk;

import android.content.Context;
import android.util.Log;

import com.netflix.android.api.common.NetflixSdkComponents;

import java.lang.reflect.Constructor;

public final class NetflixSdkProvider {
    private static final String NETFLIX_GAMEK_SDK_IMPL_CLASS = "com.netflix.nfgsdk.sdkimpl.NetflixGameSdk";
    private static final String TAG = "nf_NetflixSdkBuilder";
    /**
     * Null until the first successful construction and never reset, so it holds a single instance
     * per class loader.
     */
    private static NetflixSdkComponents sSdkComponentProvider = null;

    private NetflixSdkProvider() {
    }

    public static synchronized NetflixSdkComponents createNetflixSdkComponentProvider(Context context) {
        NetflixSdkComponents netflixSdkComponents;
        // The method is already static synchronized on this class, so this block re-enters the
        // same monitor.
        synchronized (NetflixSdkProvider.class) {
            Class<?> sdkComponentProviderClass;
            if (sSdkComponentProvider != null) {
                netflixSdkComponents = sSdkComponentProvider;
            } else {
                try {
                    // A missing implementation class ends in a RuntimeException, never a null
                    // return.
                    sdkComponentProviderClass = Class.forName(NETFLIX_GAMEK_SDK_IMPL_CLASS);
                    Log.i(TAG, "init sdkComponentProvider got class " + sdkComponentProviderClass);
                    try {
                        // Requires a public constructor taking exactly one Context.
                        Constructor<?> netflixSdkComponentsConstructor = sdkComponentProviderClass.getConstructor(new Class[]{Context.class});
                        try {
                            sSdkComponentProvider = (NetflixSdkComponents) netflixSdkComponentsConstructor.newInstance(new Object[]{context});
                            netflixSdkComponents = sSdkComponentProvider;
                        } catch (Exception e) {
                            // Errors thrown by the constructor, or a result that is not a
                            // NetflixSdkComponents, land here; the cache stays null, so a later
                            // call tries again.
                            throw new RuntimeException(e);
                        }
                    } catch (NoSuchMethodException e2) {
                        throw new RuntimeException("can't find constructor for NetflixGameSdk");
                    }
                } catch (ClassNotFoundException e3) {
                    throw new RuntimeException("can't find com.netflix.nfgsdk.sdkimpl.NetflixGameSdk");
                }
            }
        }
        return netflixSdkComponents;
    }
}

/*
 * Public entry point to the SDK components. The constructor rejects a null context and then builds
 * one NetflixSdkComponentsImpl. Every getter and registerEventReceiver forward to that object
 * unchanged, so this class adds no state or logic of its own.
 */
package com.netflix.nfgsdk.sdkimpl;

import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.nfgsdk.internal.NetflixSdkComponentsImpl;

public final class NetflixGameSdk implements NetflixSdkComponents {
    /**
     * This field is final and set once in the constructor, so every call on a given NetflixGameSdk
     * goes to the same implementation object.
     */
    private final NetflixSdkComponentsImpl request;

    public NetflixGameSdk(Context applicationContext) {
        // The check fails fast with an unchecked RuntimeException, so a null context never reaches
        // NetflixSdkComponentsImpl.
        if (applicationContext == null) {
            throw new RuntimeException("applicationContext can't be null");
        }

        this.request = new NetflixSdkComponentsImpl(applicationContext);
    }

    @Override
    public CloudSave getCloudSave() {
        return this.request.getCloudSave();
    }

    @Override
    public Leaderboards getLeaderboards() {
        return this.request.getLeaderboards();
    }

    @Override
    public NetflixMessaging getNetflixMessaging() {
        return this.request.getNetflixMessaging();
    }

    @Override
    public NetflixPlayerIdentity getNetflixPlayerIdentity() {
        return this.request.getNetflixPlayerIdentity();
    }

    @Override
    public NetflixSdk getNetflixSdk() {
        return this.request.getNetflixSdk();
    }

    @Override
    public Stats getStats() {
        return this.request.getStats();
    }

    @Override
    public void registerEventReceiver(NetflixSdkEventHandler eventHandler) {
        // The handler is passed straight through, and this class keeps no copy of it.
        this.request.registerEventReceiver(eventHandler);
    }
}

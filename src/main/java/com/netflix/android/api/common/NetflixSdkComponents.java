/*
 * Single entry point from which the game reaches every feature interface: cloud save,
 * leaderboards, messaging, player identity, stats and the core NetflixSdk. registerEventReceiver
 * is the one member that takes an object instead of returning one; it hands over a
 * NetflixSdkEventHandler.
 */
package com.netflix.android.api.common;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;

/**
 * What NetflixSdkProvider hands the game: one object per SDK feature.
 */
public interface NetflixSdkComponents {
    CloudSave getCloudSave();

    Leaderboards getLeaderboards();

    NetflixMessaging getNetflixMessaging();

    NetflixPlayerIdentity getNetflixPlayerIdentity();

    NetflixSdk getNetflixSdk();

    Stats getStats();

    void registerEventReceiver(NetflixSdkEventHandler eventHandler);
}

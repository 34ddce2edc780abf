/*
 * Builds one SDK core from a non-null Context and hands out its feature objects lazily. Each
 * getter returns its cached field if set, or locks this instance, creates the object through the
 * matching factory on NetflixSdkImpl and caches it. The core itself is made in the init block, so
 * getNetflixSdk and registerEventReceiver go straight to it. Event handlers are stored by the
 * core, not here.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.stats.Stats
import com.netflix.mediaclient.Log

private const val TAG = "nf_GameSdkProvider"

class NetflixSdkComponentsImpl(context: Context?) : NetflixSdkComponents {
    private val sdk: NetflixSdkImpl

    private var cloudSave: CloudSave? = null
    private var leaderboards: Leaderboards? = null
    private var messaging: NetflixMessaging? = null
    private var playerIdentity: NetflixPlayerIdentity? = null
    private var stats: Stats? = null

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances. Later calls take the unlocked path that returns the cached field.
     */
    override fun getCloudSave(): CloudSave = cloudSave ?: synchronized(this) {
        if (cloudSave == null) {
            cloudSave = sdk.createCloudSave()
        }
        cloudSave!!
    }

    override fun getLeaderboards(): Leaderboards = leaderboards ?: synchronized(this) {
        if (leaderboards == null) {
            leaderboards = sdk.createLeaderboards()
        }
        leaderboards!!
    }

    override fun getNetflixMessaging(): NetflixMessaging = messaging ?: synchronized(this) {
        if (messaging == null) {
            messaging = sdk.createMessaging()
        }
        messaging!!
    }

    override fun getNetflixPlayerIdentity(): NetflixPlayerIdentity = playerIdentity ?: synchronized(this) {
        if (playerIdentity == null) {
            playerIdentity = sdk.createPlayerIdentity()
        }
        playerIdentity!!
    }

    override fun getNetflixSdk(): NetflixSdk = sdk
    override fun getStats(): Stats = stats ?: synchronized(this) {
        if (stats == null) {
            stats = sdk.createStats()
        }
        stats!!
    }

    override fun registerEventReceiver(handler: NetflixSdkEventHandler) {
        Log.info(TAG, "registerEventReceiver")
        sdk.addEventHandler(handler)
    }

    /**
     * A null context fails fast with a RuntimeException before any SDK work. Otherwise the context
     * goes through GameAppContext.getInstance before the core is built.
     */
    init {
        if (context == null) {
            throw RuntimeException("applicationContext can't be null")
        }
        Log.info(TAG, "NetflixSdkComponents creating the sdk.")
        sdk = NetflixSdkImpl(GameAppContext.getInstance(context))
        Log.info(TAG, "NetflixSdkComponents sdk created.")
    }
}

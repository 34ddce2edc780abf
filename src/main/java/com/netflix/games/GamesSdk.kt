/*
 * Holds one lazily built GamesSdk per process, which wraps an SdkComponent made from the first
 * caller's Context and forwards its apiClient and eventTracker.
 */
package com.netflix.games

import android.content.Context

import com.netflix.games.api.ApiClient
import com.netflix.games.di.SdkComponent
import com.netflix.games.events.EventTracker

import kotlin.jvm.JvmStatic

class GamesSdk private constructor(context: Context) {
    companion object {
        @Volatile
        private var instance: GamesSdk? = null

                @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GamesSdk =
                instance ?: synchronized(this) {
                    // Only the first call's context builds the instance; contexts passed in later
                    // calls are ignored.
                    instance ?: GamesSdk(context).also { instance = it }
                }
    }

        val delegate = SdkComponent(context)

    val apiClient: ApiClient
        get() = delegate.apiClient

            val eventTracker: EventTracker
        get() = delegate.eventTracker
    
}

package com.netflix.mediaclient.service

/** An agent of the platform, as the games services look one up. */
typealias PlatformAgent = Agent

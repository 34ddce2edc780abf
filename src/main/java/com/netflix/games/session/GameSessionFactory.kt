/*
 * Creates nothing: create casts the given platform agent to GameSession, so the same agent comes
 * back on every call and an agent of another type throws ClassCastException.
 */
package com.netflix.games.session

import com.netflix.games.logging.Logger
import com.netflix.mediaclient.service.PlatformAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.l10n.LocalizationProvider

/** The game session the platform's session agent keeps. */
typealias GameSession = com.netflix.nfgsdk.internal.session.GameSession

object GameSessionFactory {
    /**
     * The session is the platform agent that holds it; the user agent, localization and logger it
     * is given are already the session agent's own.
     */
    fun create(userAgent: UserAgent, platformAgent: PlatformAgent, l10n: LocalizationProvider, logger: Logger): GameSession =
        platformAgent as GameSession
}

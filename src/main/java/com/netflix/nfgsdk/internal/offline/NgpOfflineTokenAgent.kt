/*
 * Declares the one operation other code needs on the offline-token agent: clearing the stored
 * token.
 */
package com.netflix.nfgsdk.internal.offline

import com.netflix.mediaclient.service.Agent

/**
 * The agent holding the offline token, with which a signed-in user plays without a connection.
 */
interface NgpOfflineTokenAgent : Agent {
    fun clearOfflineToken()
}

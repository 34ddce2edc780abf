/*
 * Status is kept at two levels: RequestStatus for the whole getPlayerIdentities call, and
 * PlayerIdentityStatus for each requested id. So a request for two ids can come back OK while one
 * entry is NOT_FOUND. currentPlayer is read directly and may be null.
 */
package com.netflix.android.api.player

/**
 * The current player's identity, and the public identities of other players by id.
 */
interface NetflixPlayerIdentity {
    val currentPlayer: PlayerIdentity?

    /**
     * identities is keyed by the requested player id and is null when the request failed;
     * description then tells why.
     */
    class GetPlayerIdentitiesResult(
        @JvmField val identities: Map<String, NetflixPlayerIdentity.PlayerIdentityResult>?,
        @JvmField val status: RequestStatus,
        @JvmField val description: String?
    )

    /**
     * playerIdentity is nullable, so status tells whether it can be used.
     */
    class PlayerIdentityResult(@JvmField val status: PlayerIdentityStatus, @JvmField val playerIdentity: PlayerIdentity?)

    interface GetPlayerIdentitiesCallback {
        fun onGetPlayerIdentities(result: NetflixPlayerIdentity.GetPlayerIdentitiesResult)
    }

    fun getPlayerIdentities(playerIds: MutableList<String>, callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback)
}

/*
 * Holds one player's profile: two deprecated identifiers, an optional access token, a required
 * playerId and a Locale, all as mutable public fields. Hand-written componentN, copy, equals and
 * hashCode give the class data-class behaviour while leaving it open for subclassing, and they use
 * the same five fields in the same order. The deprecated no-argument functions return the field of
 * the same name, and toString masks the token. Profiles reach callers inside NetflixSdkState.
 */
package com.netflix.android.api.netflixsdk

open class NetflixProfile(
    @Deprecated(
        message = "If an existing game is already using gamerProfileId as a primary key to local or cloud " +
                "storage, developers can continue using this field. Although this property is deprecated, " +
                "Netflix is committed to supporting this property for the lifetime of the game where it is " +
                "already in use. If a game is currently not using the gamerProfileId property, and if the " +
                "use case arises, please use playerId as your primary key instead of gamerProfileId.",
        replaceWith = ReplaceWith("playerId")
    )
    @JvmField var gamerProfileId: String?,

    @Deprecated(
        message = "Assuming that no data, other than logs, should be associated with the " +
                "loggingId, any references to this field can be safely replaced with playerId. " +
                "This field will be removed from the Netflix SDK in a future release.",
        replaceWith = ReplaceWith("playerId")
    )
    @JvmField var loggingId: String?,

    @JvmField var netflixAccessToken: String?,
    @JvmField var playerId: String,
    @JvmField var locale: Locale
) {
    /**
     * component1 to component5 follow constructor order, so destructuring into five names yields
     * gamerProfileId, loggingId, netflixAccessToken, playerId and locale.
     */
    open operator fun component1(): String? {
        return gamerProfileId
    }

    open operator fun component2(): String? {
        return loggingId
    }

    open operator fun component3(): String? {
        return netflixAccessToken
    }

    open operator fun component4(): String {
        return playerId
    }

    open operator fun component5(): Locale {
        return locale
    }

    /**
     * Each parameter defaults to the current value, so copy(playerId = x) changes only playerId.
     * The result is always a plain NetflixProfile from the constructor, so a subclass loses its
     * type unless it overrides copy, and the same Locale object is shared, so mutating its var
     * fields affects both profiles.
     */
    open fun copy(
        gamerProfileId: String? = this.gamerProfileId,
        loggingId: String? = this.loggingId,
        netflixAccessToken: String? = this.netflixAccessToken,
        playerId: String = this.playerId,
        locale: Locale = this.locale
    ): NetflixProfile {
        return NetflixProfile(gamerProfileId, loggingId, netflixAccessToken, playerId, locale)
    }

    /**
     * Accepts any NetflixProfile, subclasses included, and requires all five fields to match, the
     * access token too; locale compares through the Locale data-class equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetflixProfile) return false
        if (gamerProfileId != other.gamerProfileId) return false
        if (loggingId != other.loggingId) return false
        if (netflixAccessToken != other.netflixAccessToken) return false
        if (playerId != other.playerId) return false
        if (locale != other.locale) return false
        return true
    }

    /**
     * Uses 31 as the multiplier with null mapped to 0, matching equals field for field. With the
     * three nullable fields null, the first three steps stay 0, so the result is 31 *
     * playerId.hashCode() + locale.hashCode(), wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = gamerProfileId?.hashCode() ?: 0
        result = 31 * result + (loggingId?.hashCode() ?: 0)
        result = 31 * result + (netflixAccessToken?.hashCode() ?: 0)
        result = 31 * result + playerId.hashCode()
        result = 31 * result + locale.hashCode()
        return result
    }

    @Deprecated(
        "If the game is currently using this as a primary key to local or cloud " +
                "storage, please continue using this field. Although the field is marked " +
                "deprecated, Netflix is committed to supporting this field for the lifetime " +
                "of the game. Do not start storing any new data using the playerId as the " +
                "primary key due to this deprecation. For existing games that currently do " +
                "not consume this field, if the" +
                "use case arises in the future, please use playerId instead as your " +
                "primary key. Please do not mix-and-match gamerProfileId and playerId in your " +
                "data tables. The gamerProfileId field will be removed from NetflixProfile in " +
                "a future release, however, the SDK will provide an alternate way for existing " +
                "games to query it.",
        ReplaceWith("playerId"),
        DeprecationLevel.WARNING
    )
    open fun gamerProfileId(): String? {
        return gamerProfileId
    }

    @Deprecated(
        "Assuming that no data, other than logs, should be associated with the " +
                "loggingId, any references to this field can be safely replaced with playerId. " +
                "This field will be removed from the Netflix SDK in a future release.",
        replaceWith = ReplaceWith("playerId"),
        level = DeprecationLevel.WARNING
    )
    open fun loggingId(): String? {
        return loggingId
    }

    @Deprecated("Replace with netflixAccessToken.", ReplaceWith("netflixAccessToken"), DeprecationLevel.WARNING)
    open fun netflixAccessToken(): String? {
        return netflixAccessToken
    }

    /**
     * Builds JSON-like text with trimIndent; values are interpolated as they stand, except
     * netflixAccessToken, which is masked, and null prints as the text null in quotes.
     */
    override fun toString(): String {
        return """{
            "gamerProfileId": "$gamerProfileId",
            "loggingId": "$loggingId",
            "playerId": "$playerId",
            "netflixAccessToken": "${netflixAccessToken?.let { "<hidden>" }}"
            "locale": "$locale",
            }""".trimIndent()
    }

    @Deprecated("Replace with locale.", ReplaceWith("locale"), DeprecationLevel.WARNING)
    open fun locale(): Locale {
        return locale
    }
}

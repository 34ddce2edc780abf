package com.netflix.games.achievements

/** Base type for an achievement. */
interface Achievement {

    /** Name of the achievement. */
    val name: String
    /** Whether the achievement is hidden. */
    val isHidden: Boolean
    /** Whether the achievement is still locked. */
    val isLocked: Boolean
}

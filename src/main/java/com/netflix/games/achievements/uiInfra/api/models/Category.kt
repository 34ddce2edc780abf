package com.netflix.games.achievements.uiInfra.api.models

/**
 * Interface representing a category an achievement belongs to, a common use of this will be for
 * filtering.
 */
sealed interface Category {
    /** No category was specified. */
    object Unknown : Category

    /** Consumer of the interface requested for all achievements. */
    object All : Category
}

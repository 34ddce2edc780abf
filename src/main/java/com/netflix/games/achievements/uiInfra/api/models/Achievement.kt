package com.netflix.games.achievements.uiInfra.api.models

import java.net.URL

/**
 * Model class for achievements.
 */
data class Achievement(
    private val achievementId: String,
    private val localizedTitle: String,
    private val localizedDescription: String,
    private val imageUrl: URL,
    private val status: AchievementState
) : Comparable<Achievement> {

    /**
     * Get the image URL of the achievement.
     *
     * @return the image URL corresponding to the achievement.
     */
    fun getImageUrl(): URL {
        return imageUrl
    }

    /**
     * Get the localized title of the achievement.
     *
     * @return the localized title corresponding to the achievement.
     */
    fun getLocalizedTitle(): String {
        return localizedTitle
    }

    /**
     * The status of the achievement.
     *
     * @return the status corresponding to the achievement.
     */
    fun getStatus(): AchievementState {
        return status
    }

    /**
     * Get the localized description of the achievement.
     *
     * @return the localized description corresponding to the achievement.
     */
    fun getLocalizedDescription(): String {
        return localizedDescription
    }

    /**
     * Get the id of the achievement.
     *
     * @return the id corresponding to the achievement.
     */
    fun getAchievementId(): String {
        return achievementId
    }

    val id: String get() = achievementId

    fun id(): String = achievementId

    fun title(): String = localizedTitle

    fun displayText(): String = localizedTitle

    /**
     * Orders by state first and then by title. For example, any unlocked achievement sorts before
     * any locked one, and two locked visible ones sort by title.
     */
    override fun compareTo(other: Achievement): Int {
        // State ordering comes from AchievementComparator, so this order changes whenever that
        // comparator does.
        val stateComparison = status.compareState(other.status)
        if (stateComparison != 0) {
            return stateComparison
        }

        // This is a plain String comparison, which is case-sensitive and not locale-aware. Two
        // achievements with the same state rank and title compare as 0 even if their ids differ.
        return localizedTitle.compareTo(other.localizedTitle)
    }
}

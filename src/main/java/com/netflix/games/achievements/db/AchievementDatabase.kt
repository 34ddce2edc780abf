/*
 * Room database base class whose only member supplies the AchievementDao.
 */
package com.netflix.games.achievements.db

import androidx.room.RoomDatabase

abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao
}

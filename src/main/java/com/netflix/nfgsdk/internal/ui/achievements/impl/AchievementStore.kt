package com.netflix.nfgsdk.internal.ui.achievements.impl

import com.netflix.games.achievements.uiInfra.api.models.Achievement
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps tracks of which achievements have already been notified and which ones haven't.
 */
class AchievementStore {

  // Pending unlocks once per achievement id, the latest row kept.
  private val pending = LinkedHashMap<String, Achievement>()
  private val notified = HashSet<String>()
  private val lock = ReentrantLock()

  /**
   * Ids are kept in a set, so duplicates and repeated calls are harmless.
   */
  fun addNotified(achievementIds: List<String>) {
    lock.withLock {
      notified.addAll(achievementIds)
    }
  }

  fun addPending(achievements: List<Achievement>) {
    lock.withLock {
      achievements.forEach { pending[it.id] = it }
    }
  }

  fun drainPending(): List<Achievement> {
    return lock.withLock {
      // Pending entries whose id was already notified are dropped for good, so a later addNotified
      // cannot revive them; the rest stay pending and are returned again on the next drain.
      pending.keys.removeAll { notified.contains(it) }
      pending.values.toList()
    }
  }
}

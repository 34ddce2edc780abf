/*
 * Shows achievement pop-ups over whichever activity is currently resumed. start registers
 * lifecycle callbacks so that each resume clears the old popup and job and tracks the new
 * activity, and pausing the tracked activity clears it. update queues achievements in an
 * AchievementStore and shows them from there. The popup's callbacks record shown ids as notified
 * and seen, so later drains skip them. The useRepo flag, set by those callbacks, makes update mark
 * achievements seen directly instead of queuing them.
 */
package com.netflix.nfgsdk.internal.ui.achievements.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import com.netflix.games.achievements.AchievementsSdk as AchievementsServiceLocator
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.impl.AchievementsRepoProvider
import com.netflix.games.achievements.uiInfra.impl.AchievementsRepoImpl
import com.netflix.mediaclient.android.app.ActivityLifecycleAdapter as ActivityLifecycleCallbacksAdapter
import com.netflix.mediaclient.android.app.AppVisibility as VisibilityProvider
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.internal.ui.achievements.api.AchievementsNotifier
import com.netflix.nfgsdk.internal.ui.achievements.notification.popup.AchievementNotificationPopup as AchievementsPopup
import com.netflix.games.achievements.util.ensureInitialized
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementation of [AchievementsNotifier] that shows a pop-up notification for achievements earned
 */
class AchievementsNotifierImpl : AchievementsNotifier {
  private val store = AchievementStore()

  /**
   * Cached per activity: track drops it when the activity changes, and clear dismisses it.
   */
  private var popup: AchievementsPopup? = null

  /**
   * Weak so a finished activity can be collected; when get() returns null, showPending shows
   * nothing.
   */
  private var activityRef: WeakReference<Activity>? = null
  private var useRepo = false

  private var job: Job? = null

  /**
   * Created lazily from the application context and reused until track or clear nulls the field.
   */
  private fun popupFor(context: Context): AchievementsPopup {
    return popup ?: AchievementsPopup(context.applicationContext)
        .also { popup = it }
  }

  override fun start(context: Context, visibilityProvider: VisibilityProvider) {
    val app = context.applicationContext as Application
    app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    // Without a current activity the popup waits for the next one that resumes.
    val activity = visibilityProvider.currentActivity ?: return
    track(activity)
  }

  override fun update(achievements: List<Achievement>) {
    // For example, after the popup reports ids a and b as showing, useRepo is true, so update with
    // c marks c notified and seen without any popup.
    if (useRepo) {
      val ids = achievements.map { it.id }
      store.addNotified(ids)
      ensureInitialized()
      val repo: AchievementsRepo = AchievementsRepoImpl(AchievementsServiceLocator.dataSource())
      repo.markSeen(ids)
    } else {
      store.addPending(achievements)
      showPending()
    }
  }

  fun track(activity: Activity) {
    // Only a different activity drops the cached popup; tracking the same activity again keeps it.
    if (activityRef?.get() != activity) {
      //is a new activity so reset stuff
      activityRef = WeakReference(activity)
      popup = null
    }
    // onActivityResumed calls clear first, which cancels any earlier job; the 500 ms delay on the
    // main thread runs before the popup is attached.
    job = CoroutineScope(Dispatchers.Main).launch {
      delay(500)
      showPending()
    }
  }

  fun clear() {
    useRepo = false
    job?.cancel()
    job = null
    popup?.dismiss()
    popup = null
  }

  private fun showPending() {
    // drainPending keeps entries that are not yet notified in the store, so they can show again
    // until onConfirm records their ids.
    val pending: List<Achievement> = store.drainPending()
    if (pending.isNotEmpty()) {
      activityRef?.get()?.let { activity: Activity ->
        popupFor(activity.applicationContext).showAchievements(
            activity = activity,
            achievements = pending,
            notificationShowingCallback = onConfirm,
            notificationShownCallback = onRetry,
            clickCallback = openAchievements
        )
      }
    }
  }

  /**
   * Passed as notificationShowingCallback; it receives the ids being shown.
   */
  private val onConfirm: (List<String>) -> Unit = { ids ->
    //use repo if there is more than one notification
    useRepo = ids.size > 1
    //hide already-shown notifications
    store.addNotified(ids)
    AchievementsRepoProvider.achievementsRepo.markSeen(ids)
  }

  /**
   * Passed as notificationShownCallback; it turns off repo mode and shows whatever is still
   * pending.
   */
  private val onRetry: () -> Unit = {
    useRepo = false
    showPending()
  }

  private val openAchievements: (List<String>) -> Unit = { ids ->
    activityRef?.get()?.let {
      AchievementsActivity.startAchievementsActivity(context = it,
          achievementUnions = ids)
    }
  }

  private val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
    override fun onActivityResumed(activity: Activity) {
      clear()
      track(activity)
    }

    override fun onActivityPaused(activity: Activity) {
      // A pause from any other activity leaves the state alone.
      if (activityRef?.get() == activity) {
        clear()
      }
    }
  }
}

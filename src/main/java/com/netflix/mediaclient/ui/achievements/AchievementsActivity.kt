/*
 * Shows the achievements screen. Two coroutines on the main thread collect from the achievements
 * repository: one rebuilds the unlocked and locked card lists on every emission, and the other
 * writes the unlocked/total count. The ids passed in the intent mark which cards glow. Both
 * collectors live in a scope that is cancelled in onDestroy, so nothing touches the binding after
 * the screen is gone.
 */
package com.netflix.mediaclient.ui.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementState
import com.netflix.games.achievements.uiInfra.impl.AchievementsRepoProvider
import com.netflix.mediaclient.ui.achievements.epoxy_models.achievementCard
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementsFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The achievements screen: the count, then the unlocked and the locked achievements as cards, kept
 * up to date from the achievements repository. The achievements it was opened for (a popup's)
 * are shown with a glow.
 */
class AchievementsActivity : AppCompatActivity() {
    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other, and
     * Dispatchers.Main lets the collectors write views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var binding: AchievementsFragmentBinding
    private var highlighted: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AchievementsFragmentBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        (binding.listTitleUnlocked.root as TextView).setText(R.string.achievements_unlocked)
        (binding.listTitleLocked.root as TextView).setText(R.string.achievements_locked)
        // A missing extra gives an empty list, so no card glows.
        highlighted = intent.getStringArrayListExtra(EXTRA_ACHIEVEMENT_IDS).orEmpty()

        val repo = AchievementsRepoProvider.achievementsRepo
        // The two collectors run independently, so the count and the lists can update at different
        // times.
        scope.launch {
            repo.achievements.collect { show(it) }
        }
        scope.launch {
            // For example, 3 unlocked out of 10 shows "3 / 10".
            repo.observeCount().collect { count ->
                binding.achievementCount.text = "${count.unlockedCount()} / ${count.totalCount()}"
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun show(achievements: List<Achievement>) {
        // Anything that is not Unlocked, whatever its state, ends up in the locked list.
        val (unlocked, locked) = achievements.partition { it.getStatus() is AchievementState.Unlocked }
        // Each call replaces the whole model list of that RecyclerView, and Epoxy diffs the new
        // list against the old one by model id.
        binding.unlockedAchievementsRecyclerView.withModels {
            unlocked.forEach { card(it) }
        }
        binding.lockedAchievementsRecyclerView.withModels {
            locked.forEach { card(it) }
        }
    }

    private fun com.airbnb.epoxy.ModelCollector.card(achievement: Achievement) {
        achievementCard {
            // The achievement id is the model id, which lets the lists update in place when the
            // repository emits again.
            id(achievement.id)
            url(achievement.getImageUrl().toString())
            title(achievement.getLocalizedTitle())
            description(achievement.getLocalizedDescription())
            // Only unlocked achievements that have an unlocked date get status text, formatted in
            // the default locale. Otherwise it is null, and the card hides its status line.
            statusText((achievement.getStatus() as? AchievementState.Unlocked)?.unlockedDate?.let {
                java.text.DateFormat.getDateInstance().format(it)
            })
            showGlowShadow(achievement.id in highlighted)
        }
    }

    companion object {
        private const val EXTRA_ACHIEVEMENT_IDS = "achievement_ids"

        /**
         * Opens the screen; [achievementUnions] are the achievements to point out (a popup's).
         */
        fun startAchievementsActivity(context: Context, achievementUnions: List<String>) {
            // The extra needs an ArrayList, so the list is copied into one.
            val intent = Intent(context, AchievementsActivity::class.java)
                .putStringArrayListExtra(EXTRA_ACHIEVEMENT_IDS, ArrayList(achievementUnions))
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Inflates the achievements screen layout without attaching it and binds its views to final
 * fields. The achievement count, back button, centered logo and title are required and are checked
 * in that order; each failure throws a NullPointerException naming the ID held in i. The three
 * recycler views and both list title includes are looked up but may be null. The list titles are
 * wrapped through ListTitleBinding.bind only when found. The root is cast to NestedScrollView and
 * is returned by both getScrollView and getRoot.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementsFragmentBinding implements ViewBinding {
    public final NetflixTextView achievementCount;
    /**
     * This is null when the layout has no all_achievements_recycler_view, as are the other
     * recycler view and list title fields for their own IDs, so callers must check them.
     */
    public final EpoxyRecyclerView allAchievementsRecyclerView;
    public final NetflixImageView backButton;
    public final ListTitleBinding listTitleLocked;
    public final ListTitleBinding listTitleUnlocked;
    public final EpoxyRecyclerView lockedAchievementsRecyclerView;
    private final NestedScrollView rootView;
    public final EpoxyRecyclerView unlockedAchievementsRecyclerView;

    private AchievementsFragmentBinding(NestedScrollView rootView, NetflixTextView achievementCount, EpoxyRecyclerView allAchievementsRecyclerView, NetflixImageView backButton, ListTitleBinding listTitleLocked, ListTitleBinding listTitleUnlocked, EpoxyRecyclerView lockedAchievementsRecyclerView, EpoxyRecyclerView unlockedAchievementsRecyclerView) {
        this.rootView = rootView;
        this.achievementCount = achievementCount;
        this.allAchievementsRecyclerView = allAchievementsRecyclerView;
        this.backButton = backButton;
        this.listTitleLocked = listTitleLocked;
        this.listTitleUnlocked = listTitleUnlocked;
        this.lockedAchievementsRecyclerView = lockedAchievementsRecyclerView;
        this.unlockedAchievementsRecyclerView = unlockedAchievementsRecyclerView;
    }

    public static AchievementsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters, and the caller is
        // responsible for adding the root to a view tree.
        View root = inflater.inflate(R.layout.achievements_fragment, parent, false);
        // i is changed only just before each required lookup, so the optional lookups in between
        // never alter which ID the error message reports.
        int i = R.id.achievement_count;
        NetflixTextView achievementCount = (NetflixTextView) ViewBindings.findChildViewById(root, R.id.achievement_count);
        if (achievementCount != null) {
            // The recycler views and list titles are optional and may be null
            EpoxyRecyclerView allAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(root, R.id.all_achievements_recycler_view);
            i = R.id.back_button;
            NetflixImageView backButton = (NetflixImageView) ViewBindings.findChildViewById(root, R.id.back_button);
            if (backButton != null) {
                i = R.id.centered_logo;
                // The centered logo is required, but it is only checked and is not stored.
                if (((NetflixImageView) ViewBindings.findChildViewById(root, R.id.centered_logo)) != null) {
                    View findChildViewById = ViewBindings.findChildViewById(root, R.id.list_title_locked);
                    // The null guard is needed because ListTitleBinding.bind throws a
                    // NullPointerException when given null.
                    ListTitleBinding listTitleLocked = findChildViewById != null ? ListTitleBinding.bind(findChildViewById) : null;
                    View findChildViewById2 = ViewBindings.findChildViewById(root, R.id.list_title_unlocked);
                    ListTitleBinding listTitleUnlocked = findChildViewById2 != null ? ListTitleBinding.bind(findChildViewById2) : null;
                    EpoxyRecyclerView lockedAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(root, R.id.locked_achievements_recycler_view);
                    i = R.id.title;
                    if (((NetflixTextView) ViewBindings.findChildViewById(root, R.id.title)) != null) {
                        // The unlocked recycler view is looked up inline and may be null. The cast
                        // of root throws ClassCastException if the layout's root is not a
                        // NestedScrollView.
                        return new AchievementsFragmentBinding((NestedScrollView) root, achievementCount, allAchievementsRecyclerView, backButton, listTitleLocked, listTitleUnlocked, lockedAchievementsRecyclerView, (EpoxyRecyclerView) ViewBindings.findChildViewById(root, R.id.unlocked_achievements_recycler_view));
                    }
                }
            }
        }
        // All failed required checks end here. For example, if achievementCount is found but
        // backButton is missing, i equals R.id.back_button, and that resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same object as getRoot, typed as NestedScrollView so callers need no cast.
     */
    public final NestedScrollView getScrollView() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps an already-inflated card layout, where the card itself is the root, and exposes the count
 * text view inside it. The static bind method is the only way to build an instance. It fails at
 * once if the count view cannot be found.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementCountBinding implements ViewBinding {
  /**
   * The card passed to bind; it is the same object as achievementCountCard.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NetflixTextView achievementCount;

  @NonNull
  public final MaterialCardView achievementCountCard;

  private AchievementCountBinding(@NonNull MaterialCardView rootView,
      @NonNull NetflixTextView achievementCount,
      @NonNull MaterialCardView achievementCountCard) {
    this.rootView = rootView;
    this.achievementCount = achievementCount;
    this.achievementCountCard = achievementCountCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Casts rootView to MaterialCardView, so any other view type throws ClassCastException.
   * MenuFragmentBinding passes its achievement_count_group child here.
   */
  @NonNull
  public static AchievementCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievement_count;
      NetflixTextView achievementCount = ViewBindings.findChildViewById(rootView, id);
      if (achievementCount == null) {
        break missingId;
      }

      // The card and the root are one object, so both fields end up pointing at rootView.
      MaterialCardView achievementCountCard = (MaterialCardView) rootView;

      return new AchievementCountBinding((MaterialCardView) rootView, achievementCount, achievementCountCard);
    }
    // Reached only through the break, with id still holding the lookup that failed, so the message
    // names achievement_count by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the leaderboard interstitial card and keeps only its title. Three example entry views
 * must still exist for inflation to succeed. The subtitle is looked up but is not required. Each
 * lookup sets viewId before it runs, so the thrown message names the first required view found
 * missing.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialLeaderboardCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView leaderboardCardTitle;

  private InterstitialLeaderboardCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView leaderboardCardTitle) {
    this.rootView = rootView;
    this.leaderboardCardTitle = leaderboardCardTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null; it is only used to work out the root's layout params and is never attached
   * to.
   */
  @NonNull
  public static InterstitialLeaderboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller owns adding getRoot to a container.
    View root = inflater.inflate(R.layout.interstitial_leaderboard_card, parent, false);
    int viewId;
    missingId: {
      // The bronze, gold and silver example views are checked in that order. If gold and silver
      // are both missing, the message names gold.
      viewId = R.id.example_leaderboard_bronze;
      NetflixTextView exampleLeaderboardBronze = ViewBindings.findChildViewById(root, viewId);
      if (exampleLeaderboardBronze == null) {
        break missingId;
      }

      viewId = R.id.example_leaderboard_gold;
      NetflixTextView exampleLeaderboardGold = ViewBindings.findChildViewById(root, viewId);
      if (exampleLeaderboardGold == null) {
        break missingId;
      }

      viewId = R.id.example_leaderboard_silver;
      NetflixTextView exampleLeaderboardSilver = ViewBindings.findChildViewById(root, viewId);
      if (exampleLeaderboardSilver == null) {
        break missingId;
      }

      // Optional view: looked up but not required
      ViewBindings.findChildViewById(root, R.id.leaderboard_card_subtitle);

      // The title is checked last among the required views and is the only one stored.
      viewId = R.id.leaderboard_card_title;
      NetflixTextView leaderboardCardTitle = ViewBindings.findChildViewById(root, viewId);
      if (leaderboardCardTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new InterstitialLeaderboardCardBinding((NestedScrollView) root, leaderboardCardTitle);
    }
    // The resource name comes from viewId, the id of whichever required lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}

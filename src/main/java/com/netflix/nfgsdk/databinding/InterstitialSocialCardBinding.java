/*
 * Inflates the social interstitial card and checks five text views in a fixed order: invite,
 * online, play, subtitle and title. Only the title is stored, but all five must exist or inflation
 * throws. The first null lookup leaves its id in viewId, which the exception then names.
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

public final class InterstitialSocialCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView socialCardTitle;

  private InterstitialSocialCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView socialCardTitle) {
    this.rootView = rootView;
    this.socialCardTitle = socialCardTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null; it only shapes the root's layout params, since inflation does not attach
   * the result.
   */
  @NonNull
  public static InterstitialSocialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.interstitial_social_card, parent, false);
    int viewId;
    missingId: {
      // The order of checks decides the reported id. For example, if both social_card_play and
      // social_card_title are missing, the message names social_card_play.
      viewId = R.id.social_card_invite;
      NetflixTextView socialCardInvite = ViewBindings.findChildViewById(root, viewId);
      if (socialCardInvite == null) {
        break missingId;
      }

      viewId = R.id.social_card_online;
      NetflixTextView socialCardOnline = ViewBindings.findChildViewById(root, viewId);
      if (socialCardOnline == null) {
        break missingId;
      }

      viewId = R.id.social_card_play;
      NetflixTextView socialCardPlay = ViewBindings.findChildViewById(root, viewId);
      if (socialCardPlay == null) {
        break missingId;
      }

      viewId = R.id.social_card_subtitle;
      NetflixTextView socialCardSubtitle = ViewBindings.findChildViewById(root, viewId);
      if (socialCardSubtitle == null) {
        break missingId;
      }

      viewId = R.id.social_card_title;
      NetflixTextView socialCardTitle = ViewBindings.findChildViewById(root, viewId);
      if (socialCardTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new InterstitialSocialCardBinding((NestedScrollView) root, socialCardTitle);
    }
    // Only the break statements reach this line, with viewId still set to the failing lookup's id.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}

/*
 * Inflates the handle card layout, whose scrolling root holds a title and an included profile
 * view, and binds them. inflate produces a detached root and bind checks the required children.
 * The included avatar view is handed to ProfileBinding.bind, which checks its own children and
 * wraps them as a nested binding.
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

public final class InterstitialHandleCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView handleCardTitle;

  @NonNull
  public final ProfileBinding profileAvatar;

  private InterstitialHandleCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView handleCardTitle, @NonNull ProfileBinding profileAvatar) {
    this.rootView = rootView;
    this.handleCardTitle = handleCardTitle;
    this.profileAvatar = profileAvatar;
  }

  /**
   * Returns the root as its NestedScrollView type; getRoot returns the same object typed as View.
   */
  @NonNull
  public NestedScrollView root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialHandleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller must add the root to a hierarchy itself. parent, which
    // may be null, only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.interstitial_handle_card, parent, false);
    return bind(root);
  }

  @NonNull
  private static InterstitialHandleCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    missingId: {
      // The subtitle is optional; its lookup result is not checked.
      ViewBindings.findChildViewById(rootView, R.id.handle_card_subtitle);

      id = R.id.handle_card_title;
      NetflixTextView handleCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleCardTitle == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }
      // If the profile view lacks one of its own required children, ProfileBinding.bind throws,
      // naming that inner id rather than one of this layout's.
      ProfileBinding binding_profileAvatar = ProfileBinding.bind(profileAvatar);

      return new InterstitialHandleCardBinding((NestedScrollView) rootView, handleCardTitle,
          binding_profileAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the in-game menu under a NestedScrollView and resolves its buttons, profile view and
 * two nested bindings in a fixed order. The aboutDevice and achievement_count_group children are
 * each found, null-checked, and then passed to their own bind method. That method can throw for
 * its inner views before the outer lookups finish. The first required view that is missing breaks
 * to one throw that names it. centerGuideline is looked up without a check.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding built from the aboutDevice child through GameInfoBinding.bind.
   */
  @NonNull
  public final GameInfoBinding aboutDevice;

  @NonNull
  public final NetflixTextButton accountSettings;

  /**
   * Built by AchievementCountBinding.bind, which requires the child to be a MaterialCardView
   * containing achievement_count.
   */
  @NonNull
  public final AchievementCountBinding achievementCountGroup;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final NetflixTextButton communityGuidelinesSettings;

  @NonNull
  public final NetflixTextButton helpSettings;

  @NonNull
  public final NetflixTextButton manageGameHandleButton;

  @NonNull
  public final ConstraintLayout menu;

  @NonNull
  public final ProfileView profileView;

  @NonNull
  public final NetflixTextButton signOutSetting;

  @NonNull
  public final NetflixTextButton switchProfileButton;

  /**
   * Takes the nested bindings, not their root views, so callers reach inner views through
   * aboutDevice and achievementCountGroup.
   */
  private MenuFragmentBinding(@NonNull NestedScrollView rootView, @NonNull GameInfoBinding aboutDevice,
      @NonNull NetflixTextButton accountSettings,
      @NonNull AchievementCountBinding achievementCountGroup,
      @NonNull NetflixImageView closeButton,
      @NonNull NetflixTextButton communityGuidelinesSettings,
      @NonNull NetflixTextButton helpSettings,
      @NonNull NetflixTextButton manageGameHandleButton, @NonNull ConstraintLayout menu,
      @NonNull ProfileView profileView, @NonNull NetflixTextButton signOutSetting,
      @NonNull NetflixTextButton switchProfileButton) {
    this.rootView = rootView;
    this.aboutDevice = aboutDevice;
    this.accountSettings = accountSettings;
    this.achievementCountGroup = achievementCountGroup;
    this.closeButton = closeButton;
    this.communityGuidelinesSettings = communityGuidelinesSettings;
    this.helpSettings = helpSettings;
    this.manageGameHandleButton = manageGameHandleButton;
    this.menu = menu;
    this.profileView = profileView;
    this.signOutSetting = signOutSetting;
    this.switchProfileButton = switchProfileButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false, so the caller must add getRoot to parent or another container.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    int viewId;
    missingId: {
      viewId = R.id.aboutDevice;
      // Fetched as a plain View because the nested binding resolves the inner structure.
      View aboutDevice = ViewBindings.findChildViewById(root, viewId);
      if (aboutDevice == null) {
        break missingId;
      }
      // Runs only after the null check, so bind never sees null. A missing inner view throws from
      // GameInfoBinding, before any later lookup here.
      GameInfoBinding binding_aboutDevice = GameInfoBinding.bind(aboutDevice);

      viewId = R.id.account_settings;
      NetflixTextButton accountSettings = ViewBindings.findChildViewById(root, viewId);
      if (accountSettings == null) {
        break missingId;
      }

      viewId = R.id.achievement_count_group;
      View achievementCountGroup = ViewBindings.findChildViewById(root, viewId);
      if (achievementCountGroup == null) {
        break missingId;
      }
      // If the child is not a MaterialCardView this throws ClassCastException, and if
      // achievement_count is absent it throws NullPointerException naming achievement_count, not
      // an id from this layout.
      AchievementCountBinding binding_achievementCountGroup = AchievementCountBinding.bind(achievementCountGroup);

      // Optional view: looked up but not required
      viewId = R.id.centerGuideline;
      // No null check follows; the next step reassigns viewId, so a missing guideline never
      // reaches the exception message.
      View centerGuideline = ViewBindings.findChildViewById(root, viewId);

      viewId = R.id.closeButton;
      NetflixImageView closeButton = ViewBindings.findChildViewById(root, viewId);
      if (closeButton == null) {
        break missingId;
      }

      viewId = R.id.community_guidelines_settings;
      NetflixTextButton communityGuidelinesSettings = ViewBindings.findChildViewById(root, viewId);
      if (communityGuidelinesSettings == null) {
        break missingId;
      }

      viewId = R.id.help_settings;
      NetflixTextButton helpSettings = ViewBindings.findChildViewById(root, viewId);
      if (helpSettings == null) {
        break missingId;
      }

      viewId = R.id.manage_game_handle_button;
      NetflixTextButton manageGameHandleButton = ViewBindings.findChildViewById(root, viewId);
      if (manageGameHandleButton == null) {
        break missingId;
      }

      viewId = R.id.menu;
      ConstraintLayout menu = ViewBindings.findChildViewById(root, viewId);
      if (menu == null) {
        break missingId;
      }

      // Required for inflation to succeed, though no field keeps it; if it is absent, the message
      // names netflixImageView.
      viewId = R.id.netflixImageView;
      NetflixImageView header = ViewBindings.findChildViewById(root, viewId);
      if (header == null) {
        break missingId;
      }

      viewId = R.id.profile_view;
      ProfileView profileView = ViewBindings.findChildViewById(root, viewId);
      if (profileView == null) {
        break missingId;
      }

      viewId = R.id.signOutSetting;
      NetflixTextButton signOutSetting = ViewBindings.findChildViewById(root, viewId);
      if (signOutSetting == null) {
        break missingId;
      }

      viewId = R.id.switch_profile_button;
      NetflixTextButton switchProfileButton = ViewBindings.findChildViewById(root, viewId);
      if (switchProfileButton == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every required view has been found.
      return new MenuFragmentBinding((NestedScrollView) root, binding_aboutDevice, accountSettings,
          binding_achievementCountGroup, closeButton, communityGuidelinesSettings, helpSettings,
          manageGameHandleButton, menu, profileView, signOutSetting, switchProfileButton);
    }
    // viewId is the id of the last required lookup tried, for example signOutSetting if that was
    // the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}

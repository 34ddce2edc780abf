/*
 * Inflates the handle-entry screen under a NestedScrollView and resolves its views one by one in a
 * fixed order. Each required view that is null jumps to a single throw naming that view's id. Two
 * lookups are optional: handle_creation_button_container is looked up and ignored, and
 * loading_view is kept even when it is null. The profile_avatar child is handed to
 * ProfileBinding.bind, so its inner views are checked by that nested binding before the outer one
 * is built.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class IdentityFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextButton handleCreationButton;

  @NonNull
  public final NetflixTextView handleDesc;

  @NonNull
  public final LinearLayout handleEntryContainer;

  @NonNull
  public final NetflixTextView handleHelperText;

  @NonNull
  public final TextInputEditText handleInputField;

  @NonNull
  public final NetflixTextView handleTextCounter;

  @NonNull
  public final TextInputLayout handleTextInputLayout;

  @NonNull
  public final Toolbar handleToolbar;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * The only nullable field: it stays null when the inflated layout has no loading_view, so
   * callers must check it before use.
   */
  @Nullable
  public final ProgressBar loadingView;

  /**
   * A nested binding over the profile_avatar child, built only after that child has been found.
   */
  @NonNull
  public final ProfileBinding profileAvatar;

  private IdentityFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextButton handleCreationButton,
      @NonNull NetflixTextView handleDesc,
      @NonNull LinearLayout handleEntryContainer, @NonNull NetflixTextView handleHelperText,
      @NonNull TextInputEditText handleInputField, @NonNull NetflixTextView handleTextCounter,
      @NonNull TextInputLayout handleTextInputLayout, @NonNull Toolbar handleToolbar,
      @NonNull ProgressBar loadingIndicator, @Nullable ProgressBar loadingView,
      @NonNull ProfileBinding profileAvatar) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleTextInputLayout = handleTextInputLayout;
    this.handleToolbar = handleToolbar;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params for the root but is not attached to, so the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static IdentityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false, so root is the inflated layout's own top view and not parent.
    View root = inflater.inflate(R.layout.identity_fragment, parent, false);
    int viewId;
    missingId: {
      // handle_creation_button is checked first. If several required views are missing, only the
      // first one in this order is reported.
      viewId = R.id.handle_creation_button;
      NetflixTextButton handleCreationButton = ViewBindings.findChildViewById(root, viewId);
      if (handleCreationButton == null) {
        break missingId;
      }

      // Optional view: looked up but not required
      ViewBindings.findChildViewById(root, R.id.handle_creation_button_container);

      viewId = R.id.handle_desc;
      NetflixTextView handleDesc = ViewBindings.findChildViewById(root, viewId);
      if (handleDesc == null) {
        break missingId;
      }

      viewId = R.id.handle_entry_container;
      LinearLayout handleEntryContainer = ViewBindings.findChildViewById(root, viewId);
      if (handleEntryContainer == null) {
        break missingId;
      }

      viewId = R.id.handle_helper_text;
      NetflixTextView handleHelperText = ViewBindings.findChildViewById(root, viewId);
      if (handleHelperText == null) {
        break missingId;
      }

      // The helper text container is required for inflation to succeed, though no field keeps it.
      viewId = R.id.handle_helper_text_container;
      LinearLayout handleHelperTextContainer = ViewBindings.findChildViewById(root, viewId);
      if (handleHelperTextContainer == null) {
        break missingId;
      }

      viewId = R.id.handle_input_field;
      TextInputEditText handleInputField = ViewBindings.findChildViewById(root, viewId);
      if (handleInputField == null) {
        break missingId;
      }

      viewId = R.id.handle_text_counter;
      NetflixTextView handleTextCounter = ViewBindings.findChildViewById(root, viewId);
      if (handleTextCounter == null) {
        break missingId;
      }

      viewId = R.id.handle_text_input_layout;
      TextInputLayout handleTextInputLayout = ViewBindings.findChildViewById(root, viewId);
      if (handleTextInputLayout == null) {
        break missingId;
      }

      viewId = R.id.handle_toolbar;
      Toolbar handleToolbar = ViewBindings.findChildViewById(root, viewId);
      if (handleToolbar == null) {
        break missingId;
      }

      viewId = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(root, viewId);
      if (loadingIndicator == null) {
        break missingId;
      }

      // May be absent; kept as null
      ProgressBar loadingView = ViewBindings.findChildViewById(root, R.id.loading_view);

      // profile_avatar is fetched as a plain View because only the nested binding knows its inner
      // structure.
      viewId = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(root, viewId);
      if (profileAvatar == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind never receives null. Any missing view inside
      // the avatar is reported by ProfileBinding's own exception, not the one below.
      ProfileBinding binding_profileAvatar = ProfileBinding.bind(profileAvatar);

      // The root is cast to NestedScrollView here, so a layout with a different top-level type
      // would throw ClassCastException at this point.
      return new IdentityFragmentBinding((NestedScrollView) root, handleCreationButton,
          handleDesc, handleEntryContainer, handleHelperText,
          handleInputField, handleTextCounter, handleTextInputLayout,
          handleToolbar, loadingIndicator, loadingView, binding_profileAvatar);
    }
    // Only the break statements reach this line. viewId names the required view that failed, for
    // example handle_toolbar if that was the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}

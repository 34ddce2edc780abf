/*
 * Inflates an error screen detached from its parent and binds its title, message, and primary and
 * secondary action buttons. bind is reachable only through inflate. It also requires a centre
 * guideline that is checked but not kept, so removing that guideline from the layout makes every
 * inflate throw.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class SdkErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NetflixTextButton primaryActionButton;

  @NonNull
  public final NetflixTextButton secondaryActionButton;

  @NonNull
  public final TextView titleTextView;

  private SdkErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView, @NonNull NetflixTextButton primaryActionButton,
      @NonNull NetflixTextButton secondaryActionButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the root as a ConstraintLayout; getRoot gives the same object typed as View.
   */
  @NonNull
  public ConstraintLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With attachToRoot false, the root is returned unattached and parent only shapes its layout
    // parameters, so the caller adds it where needed.
    View root = inflater.inflate(R.layout.sdk_error_fragment, parent, false);
    return bind(root);
  }

  @NonNull
  private static SdkErrorFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    missingId: {
      // centerGuideline is looked up first, so if it and messageTextView are both absent the
      // exception names centerGuideline.
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      NetflixTextButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // Both action buttons are required; a layout that omits secondaryActionButton fails here
      // even if no caller touches that button.
      id = R.id.secondaryActionButton;
      NetflixTextButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Four children reach the constructor in message, primary, secondary, title order.
      // messageTextView and titleTextView share the TextView type, so swapping them would compile
      // and mislabel the fields.
      return new SdkErrorFragmentBinding((ConstraintLayout) rootView, messageTextView,
          primaryActionButton, secondaryActionButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the PIN dialog layout detached from its parent and binds its progress spinner,
 * forgot-PIN text, input error icon, PIN input and message. bind is private, so inflate is the
 * only entry point and every instance wraps a freshly inflated view.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class PinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NetflixTextView pinForgot;

  @NonNull
  public final ImageView pinIcInputError;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final NetflixTextView pinMessage;

  private PinDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull NetflixTextView pinForgot, @NonNull ImageView pinIcInputError,
      @NonNull EditText pinInput, @NonNull NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pinForgot = pinForgot;
    this.pinIcInputError = pinIcInputError;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
  }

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
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With attachToRoot false, the parent only supplies layout parameters. To show the content,
    // the caller must place getRoot into a window or hierarchy.
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    return bind(root);
  }

  @NonNull
  private static PinDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    missingId: {
      // The id dialog_pin_progress_spinner backs the progressBar field, so the layout name and the
      // field name differ here.
      id = R.id.dialog_pin_progress_spinner;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pin_forgot;
      NetflixTextView pinForgot = ViewBindings.findChildViewById(rootView, id);
      if (pinForgot == null) {
        break missingId;
      }

      id = R.id.pin_ic_input_error;
      ImageView pinIcInputError = ViewBindings.findChildViewById(rootView, id);
      if (pinIcInputError == null) {
        break missingId;
      }

      id = R.id.pin_input;
      // pinInput is typed EditText, so any EditText subclass in the layout satisfies it. A view
      // with this id that is not an EditText fails the assignment with ClassCastException.
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_message;
      NetflixTextView pinMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinMessage == null) {
        break missingId;
      }

      return new PinDialogBinding((ConstraintLayout) rootView, progressBar, pinForgot,
          pinIcInputError, pinInput, pinMessage);
    }
    // Reached only by a break. id then holds the first failed lookup in spinner, forgot, error
    // icon, input, message order, so a layout missing both pin_input and pin_message reports
    // pin_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

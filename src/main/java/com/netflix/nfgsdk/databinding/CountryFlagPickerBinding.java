/*
 * Attaches the flag picker's layout to a caller-supplied ViewGroup and exposes its flag image
 * view. bind is private and runs only after that attachment, so the lookup can find the image
 * among the parent's descendants. getRoot returns the caller's own view, not a separately inflated
 * one.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class CountryFlagPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixImageView flagImage;

  private CountryFlagPickerBinding(@NonNull View rootView, @NonNull NetflixImageView flagImage) {
    this.rootView = rootView;
    this.flagImage = flagImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryFlagPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is merged into the parent, which then serves as the root.
    inflater.inflate(R.layout.widget_country_flag_picker, parent);
    // Passing parent instead of an inflated view is what makes the caller's ViewGroup the binding
    // root.
    return bind(parent);
  }

  @NonNull
  private static CountryFlagPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flagImage;
      NetflixImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      return new CountryFlagPickerBinding(rootView, flagImage);
    }
    // Reached only through the break, when flagImage was not found; getResourceName turns the
    // numeric id into package:id/flagImage form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

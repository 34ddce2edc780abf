/*
 * Inflates the games menu layout with no parent and binds its header text and profile icon. The
 * root ConstraintLayout is exposed both through getRoot and as container. Inflation stops at the
 * first required view that is missing, and the exception names that view's resource id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class GamesMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because both come from casting the inflated root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final ImageView profileIconImageView;

  private GamesMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView messageHeader,
      @NonNull ImageView profileIconImageView) {
    this.rootView = rootView;
    this.container = container;
    this.messageHeader = messageHeader;
    this.profileIconImageView = profileIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from a container, and the caller
    // must attach it to one.
    View root = inflater.inflate(R.layout.games_menu_layout, null, false);
    int viewId;
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException, not the missing-view exception.
    ConstraintLayout container = (ConstraintLayout) root;

    missingId: {
      // Lookups run in a fixed order, message_header and then profile_icon_image_view. The first
      // one that is null decides which id the exception reports.
      viewId = R.id.message_header;
      TextView messageHeader = ViewBindings.findChildViewById(root, viewId);
      if (messageHeader == null) {
        break missingId;
      }

      viewId = R.id.profile_icon_image_view;
      ImageView profileIconImageView = ViewBindings.findChildViewById(root, viewId);
      if (profileIconImageView == null) {
        break missingId;
      }

      return new GamesMenuLayoutBinding((ConstraintLayout) root, container, messageHeader,
          profileIconImageView);
    }
    // getResourceName gives the package-qualified name of viewId, which is the id of the last
    // lookup attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}

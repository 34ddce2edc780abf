/*
 * Inflates the notification batch layout straight into the caller's parent and binds against that
 * parent, not a separate root. The parent is therefore what getRoot returns. Only the title view
 * is kept, though the trophy icon must also be present.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class AchievementNotificationsBatchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  private AchievementNotificationsBatchBinding(@NonNull View rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementNotificationsBatchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent, this two-argument inflate attaches the new views to it. The return
    // value is dropped, so the lookups below search the parent's whole tree.
    inflater.inflate(R.layout.achievement_notifications_batch, parent);
    int viewId;
    missingId: {
      viewId = R.id.title;
      TextView title = ViewBindings.findChildViewById(parent, viewId);
      if (title == null) {
        break missingId;
      }

      // Required even though no field holds it; if it is missing, the exception names trophy_icon.
      viewId = R.id.trophy_icon;
      NetflixImageView trophyIcon = ViewBindings.findChildViewById(parent, viewId);
      if (trophyIcon == null) {
        break missingId;
      }

      return new AchievementNotificationsBatchBinding(parent, title);
    }
    // viewId is the id whose lookup broke out of the block, so the message names whichever of
    // title or trophy_icon was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(viewId)));
  }
}

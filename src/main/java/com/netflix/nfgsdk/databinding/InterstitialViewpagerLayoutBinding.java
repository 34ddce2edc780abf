/*
 * Inflates the interstitial pager layout, whose root is a CardView. It binds the pager, its tab
 * layout and four buttons: back, close, done and next. Each view is required and is looked up in
 * declaration order, and the first one missing stops inflation with an exception that names it.
 * The result is not attached to parent, so the caller adds getRoot to a container.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class InterstitialViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Like the done and next buttons, it is kept as a field so callers can wire page navigation to
   * it.
   */
  @NonNull
  public final NetflixTextButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final NetflixTextButton doneButton;

  /**
   * The pager and interstitialTabLayout are bound separately; connecting tabs to pages is left to
   * the caller.
   */
  @NonNull
  public final ViewPager2 interstitialPager;

  @NonNull
  public final TabLayout interstitialTabLayout;

  @NonNull
  public final NetflixTextButton nextButton;

  private InterstitialViewpagerLayoutBinding(@NonNull CardView rootView,
      @NonNull NetflixTextButton backButton, @NonNull ImageButton closeButton,
      @NonNull NetflixTextButton doneButton, @NonNull ViewPager2 interstitialPager,
      @NonNull TabLayout interstitialTabLayout, @NonNull NetflixTextButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.interstitialPager = interstitialPager;
    this.interstitialTabLayout = interstitialTabLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null here, but it is used only for layout params because attachToRoot is
   * false.
   */
  @NonNull
  public static InterstitialViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The root returned is the layout's own top view, never parent.
    View root = inflater.inflate(R.layout.interstitial_viewpager_layout, parent, false);
    int viewId;
    missingId: {
      // The checks run back, close, done, pager, tabs and then next. If both back_button and
      // next_button are missing, only back_button is reported.
      viewId = R.id.back_button;
      NetflixTextButton backButton = ViewBindings.findChildViewById(root, viewId);
      if (backButton == null) {
        break missingId;
      }

      viewId = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(root, viewId);
      if (closeButton == null) {
        break missingId;
      }

      viewId = R.id.done_button;
      NetflixTextButton doneButton = ViewBindings.findChildViewById(root, viewId);
      if (doneButton == null) {
        break missingId;
      }

      viewId = R.id.interstitial_pager;
      ViewPager2 interstitialPager = ViewBindings.findChildViewById(root, viewId);
      if (interstitialPager == null) {
        break missingId;
      }

      viewId = R.id.interstitial_tab_layout;
      TabLayout interstitialTabLayout = ViewBindings.findChildViewById(root, viewId);
      if (interstitialTabLayout == null) {
        break missingId;
      }

      viewId = R.id.next_button;
      NetflixTextButton nextButton = ViewBindings.findChildViewById(root, viewId);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast to CardView only after all six lookups succeed, so a wrong root type
      // shows up as ClassCastException and only when every view is present.
      return new InterstitialViewpagerLayoutBinding((CardView) root, backButton, closeButton,
          doneButton, interstitialPager, interstitialTabLayout, nextButton);
    }
    // viewId holds the id of the failing lookup, and getResourceName turns it into a
    // package-qualified name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}

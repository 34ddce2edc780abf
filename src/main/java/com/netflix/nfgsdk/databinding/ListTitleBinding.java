/*
 * Wraps a view that is itself the list title text view, so the root and title refer to the same
 * object. bind throws a NullPointerException with the message rootView on null input, and its cast
 * throws ClassCastException for any view that is not a NetflixTextView.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class ListTitleBinding implements ViewBinding {
    public final NetflixTextView title;
    private final NetflixTextView rootView;

    private ListTitleBinding(NetflixTextView rootView2, NetflixTextView title2) {
        this.rootView = rootView2;
        this.title = title2;
    }

    public static ListTitleBinding bind(View rootView2) {
        if (rootView2 != null) {
            NetflixTextView netflixTextView = (NetflixTextView) rootView2;
            // The single view is passed twice because the included layout has no container; its
            // root is the title.
            return new ListTitleBinding(netflixTextView, netflixTextView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

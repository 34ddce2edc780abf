/*
 * Inflates the profiles gate layout without attaching it and binds its inner ConstraintLayout and
 * Flow helper. constraintLayoutRoot, profilesFlow and textView2 are all required and are checked
 * in that order. textView2 is only verified and is not stored. The root is cast to
 * NestedScrollView and is exposed by getScrollView and getRoot.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfilesGateLayoutBinding implements ViewBinding {
    /**
     * Bound from the view with ID constraintLayoutRoot, not from the field's own name.
     */
    public final ConstraintLayout constraintLayout;
    public final Flow profilesFlow;
    private final NestedScrollView rootView;

    private ProfilesGateLayoutBinding(NestedScrollView rootView2, ConstraintLayout constraintLayout2, Flow profilesFlow2) {
        this.rootView = rootView2;
        this.constraintLayout = constraintLayout2;
        this.profilesFlow = profilesFlow2;
    }

    public static ProfilesGateLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.profiles_gate_layout, parent, false);
        // i starts as the first required ID and is reassigned before each later check, so error
        // messages name the view that was not found.
        int i = R.id.constraintLayoutRoot;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.constraintLayoutRoot);
        if (constraintLayout2 != null) {
            i = R.id.profilesFlow;
            Flow profilesFlow2 = (Flow) ViewBindings.findChildViewById(root, R.id.profilesFlow);
            if (profilesFlow2 != null) {
                // textView2 must be present for the binding to succeed, even though no field keeps
                // it.
                if (((NetflixTextView) ViewBindings.findChildViewById(root, R.id.textView2)) != null) {
                    return new ProfilesGateLayoutBinding((NestedScrollView) root, constraintLayout2, profilesFlow2);
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        }
        // This line is reached only when textView2 is missing, because the other two failures
        // throw in their else branches, so i is set to that ID before throwing.
        i = R.id.textView2;
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same root as getRoot, typed as NestedScrollView.
     */
    public final NestedScrollView getScrollView() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

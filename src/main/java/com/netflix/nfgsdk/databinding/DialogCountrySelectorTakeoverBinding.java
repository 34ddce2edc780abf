/*
 * Inflates the country selector takeover dialog layout without attaching it and binds its recycler
 * view and toolbar. Both views are required: inflate checks recyclerView and then toolbar, and it
 * throws a NullPointerException naming the first missing ID recorded in i. The root is cast to
 * ConstraintLayout and is returned from both getRootLayout and getRoot.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class DialogCountrySelectorTakeoverBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private DialogCountrySelectorTakeoverBinding(ConstraintLayout rootView2, RecyclerView recyclerView2, Toolbar toolbar2) {
        this.rootView = rootView2;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
    }

    public static DialogCountrySelectorTakeoverBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout parameters here, and the caller must attach the returned
        // root itself.
        View root = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbar != null) {
                return new DialogCountrySelectorTakeoverBinding((ConstraintLayout) root, recyclerView, toolbar);
            }
        }
        // If recyclerView is found but toolbar is missing, i was already set to R.id.toolbar, so
        // the message names the toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Inflates the achievement notification layout into a caller-supplied parent and keeps typed
 * references to its two text views. inflate adds the layout's views to the parent, then checks the
 * required views in order: desc, title, then the trophy icon. The first missing view causes a
 * NullPointerException that names its ID. The parent itself is stored as the root that getRoot
 * returns.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class AchievementNotificationsBinding implements ViewBinding {
    public final TextView desc;
    private final View rootView;
    public final TextView title;

    private AchievementNotificationsBinding(View rootView2, TextView desc2, TextView title2) {
        this.rootView = rootView2;
        this.desc = desc2;
        this.title = title2;
    }

    public static AchievementNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is a merge layout, so its views are attached directly to the parent
        inflater.inflate(R.layout.achievement_notifications, parent);
        // i holds the ID being checked so the exception message can name the missing view, and it
        // is updated before each lookup.
        int i = R.id.desc;
        TextView desc2 = (TextView) ViewBindings.findChildViewById(parent, R.id.desc);
        if (desc2 != null) {
            i = R.id.title;
            TextView title2 = (TextView) ViewBindings.findChildViewById(parent, R.id.title);
            if (title2 != null) {
                // The trophy icon must be present, but it is only checked and is not kept in a
                // field.
                if (((NetflixImageView) ViewBindings.findChildViewById(parent, R.id.trophy_icon)) != null) {
                    // The parent is passed as the root because the merged views have no separate
                    // root view of their own.
                    return new AchievementNotificationsBinding(parent, desc2, title2);
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(i)));
        }
        // This line is reached only when the trophy icon is missing, because the other two
        // failures throw in their else branches, so i is set to that icon's ID here.
        i = R.id.trophy_icon;
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Holds view helpers; the only one is a Glide target that loads into a view's background.
 */
package com.netflix.mediaclient.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Static helpers for views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * A Glide target that shows the loaded drawable as the view's background. A failed load leaves the
     * view as it is; a cleared load takes its drawable off the view again.
     */
    public static class BackgroundTarget extends CustomViewTarget<View, Drawable> {
        public BackgroundTarget(View view) {
            // CustomViewTarget keeps the view in its view field, which the callbacks below use.
            super(view);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // The transition is ignored, so the drawable appears at once.
            view.setBackground(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
        }

        @Override
        protected void onResourceCleared(Drawable placeholder) {
            // The placeholder may be null, which leaves the view with no background.
            view.setBackground(placeholder);
        }
    }
}

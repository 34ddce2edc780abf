/*
 * Inflates the external web layout with no parent and binds its web view, view flipper and
 * toolbar. The centered logo, web view, flipper and toolbar are checked in that order, and the
 * first one missing causes a NullPointerException naming its ID. The logo is verified but not
 * kept. The root is cast to LinearLayout and is returned from both getRootLayout and getRoot.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

public final class ExternalWebBinding implements ViewBinding {
    public final WebView externalWebView;
    public final SafeViewFlipper flipper;
    private final LinearLayout rootView;
    public final Toolbar webToolbar;

    private ExternalWebBinding(LinearLayout rootView2, WebView externalWebView2, SafeViewFlipper flipper2, Toolbar webToolbar2) {
        this.rootView = rootView2;
        this.externalWebView = externalWebView2;
        this.flipper = flipper2;
        this.webToolbar = webToolbar2;
    }

    public static ExternalWebBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are not turned into layout
        // parameters, so whoever adds this root must supply them.
        View root = inflater.inflate(R.layout.external_web, null, false);
        int i = R.id.centered_logo;
        // The centered logo must exist, but no field keeps it.
        if (((ImageView) ViewBindings.findChildViewById(root, R.id.centered_logo)) != null) {
            i = R.id.externalWebView;
            WebView externalWebView2 = (WebView) ViewBindings.findChildViewById(root, R.id.externalWebView);
            if (externalWebView2 != null) {
                i = R.id.flipper;
                SafeViewFlipper flipper2 = (SafeViewFlipper) ViewBindings.findChildViewById(root, R.id.flipper);
                if (flipper2 != null) {
                    i = R.id.web_toolbar;
                    Toolbar webToolbar2 = (Toolbar) ViewBindings.findChildViewById(root, R.id.web_toolbar);
                    if (webToolbar2 != null) {
                        return new ExternalWebBinding((LinearLayout) root, externalWebView2, flipper2, webToolbar2);
                    }
                }
            }
        }
        // i names the last ID assigned before the failed check. For example, when the web view and
        // flipper exist but web_toolbar does not, i is R.id.web_toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same root as getRoot, typed as LinearLayout.
     */
    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Inflates the reCAPTCHA disclaimer layout's views into the given parent and binds the info text
 * and the not-a-bot button. Both views are looked up from the parent, the info text first and then
 * the button. The first missing view produces a NullPointerException naming its ID. The parent
 * serves as the root that getRoot returns.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class RecaptchaDisclaimerBinding implements ViewBinding {
    public final NetflixTextView recaptchaInfo;
    public final NetflixTextButton recaptchaNotbot;
    private final View rootView;

    private RecaptchaDisclaimerBinding(View rootView2, NetflixTextView recaptchaInfo2, NetflixTextButton recaptchaNotbot2) {
        this.rootView = rootView2;
        this.recaptchaInfo = recaptchaInfo2;
        this.recaptchaNotbot = recaptchaNotbot2;
    }

    /**
     * A merge layout can only be inflated into a real ViewGroup with attachToRoot true, so parent
     * must be a live container rather than null.
     */
    public static RecaptchaDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is a merge layout, so its views are attached directly to the parent
        inflater.inflate(R.layout.recaptcha_disclaimer, parent);
        int i = R.id.recaptcha_info;
        NetflixTextView recaptchaInfo2 = (NetflixTextView) ViewBindings.findChildViewById(parent, R.id.recaptcha_info);
        if (recaptchaInfo2 != null) {
            i = R.id.recaptcha_notbot;
            NetflixTextButton recaptchaNotbot2 = (NetflixTextButton) ViewBindings.findChildViewById(parent, R.id.recaptcha_notbot);
            if (recaptchaNotbot2 != null) {
                // The parent is stored as root, so getRoot returns the caller's container rather
                // than a view created by this layout.
                return new RecaptchaDisclaimerBinding(parent, recaptchaInfo2, recaptchaNotbot2);
            }
        }
        // If recaptcha_info is found but recaptcha_notbot is not, i is already
        // R.id.recaptcha_notbot, and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

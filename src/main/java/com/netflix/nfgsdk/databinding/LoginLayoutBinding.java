/*
 * Inflates the login screen layout without attaching it and binds the included login form together
 * with the status group and status message. The form view is found first and wrapped with
 * LoginFormBinding.bind. The status group and status message are then required in turn. The first
 * missing view yields a NullPointerException naming its ID. The root is cast to FrameLayout and is
 * returned from both getRootLayout and getRoot.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginLayoutBinding implements ViewBinding {
    public final LoginFormBinding loginForm;
    public final LinearLayout loginStatusGroup;
    public final NetflixTextView loginStatusMessage;
    private final FrameLayout rootView;

    private LoginLayoutBinding(FrameLayout rootView2, LoginFormBinding loginForm2, LinearLayout loginStatusGroup2, NetflixTextView loginStatusMessage2) {
        this.rootView = rootView2;
        this.loginForm = loginForm2;
        this.loginStatusGroup = loginStatusGroup2;
        this.loginStatusMessage = loginStatusMessage2;
    }

    public static LoginLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.login_layout, parent, false);
        // i tracks the ID under test, so the single throw at the end can name whichever view was
        // missing.
        int i = R.id.login_form;
        View findChildViewById = ViewBindings.findChildViewById(root, R.id.login_form);
        if (findChildViewById != null) {
            // The included form's root view is handed to LoginFormBinding.bind, which builds the
            // nested binding for the form's own views.
            LoginFormBinding loginForm2 = LoginFormBinding.bind(findChildViewById);
            i = R.id.login_status_group;
            LinearLayout loginStatusGroup2 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.login_status_group);
            if (loginStatusGroup2 != null) {
                i = R.id.login_status_message;
                NetflixTextView loginStatusMessage2 = (NetflixTextView) ViewBindings.findChildViewById(root, R.id.login_status_message);
                if (loginStatusMessage2 != null) {
                    return new LoginLayoutBinding((FrameLayout) root, loginForm2, loginStatusGroup2, loginStatusMessage2);
                }
            }
        }
        // For example, if the form and status group exist but login_status_message does not, i
        // equals R.id.login_status_message here.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same root as getRoot, typed as FrameLayout.
     */
    public final FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

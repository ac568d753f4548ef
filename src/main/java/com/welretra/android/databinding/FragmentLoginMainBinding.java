/*
 * Gives typed access to fragment_login_main's LinearLayout root and its three buttons: Google
 * sign-in, primary action and secondary action. There is no inflate here, so the caller inflates
 * the layout and passes the root view to bind. bind checks the ids in the order
 * googleSignInButton, primary_action_button, secondary_action_button. If any is missing, no
 * binding is built, and the error names that id, which keeps a renamed layout id from turning into
 * a null button later.
 */
package com.welretra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.android.R;

/**
 * Binding for fragment_login_main.xml: the first login step and its sign-in choices.
 */
public final class FragmentLoginMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button googleSignInButton;

    @NonNull
    public final Button primaryActionButton;

    @NonNull
    public final Button secondaryActionButton;

    private FragmentLoginMainBinding(@NonNull LinearLayout rootView,
            @NonNull Button googleSignInButton, @NonNull Button primaryActionButton,
            @NonNull Button secondaryActionButton) {
        this.rootView = rootView;
        this.googleSignInButton = googleSignInButton;
        this.primaryActionButton = primaryActionButton;
        this.secondaryActionButton = secondaryActionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginMainBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so when the block is left by break it names the view that
        // wasn't found.
        missingId: {
            id = R.id.googleSignInButton;
            Button googleSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInButton == null) {
                break missingId;
            }

            id = R.id.primary_action_button;
            Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryActionButton == null) {
                break missingId;
            }

            id = R.id.secondary_action_button;
            Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryActionButton == null) {
                break missingId;
            }

            // The root is cast, so this layout's top view must stay a LinearLayout.
            return new FragmentLoginMainBinding((LinearLayout) rootView, googleSignInButton,
                    primaryActionButton, secondaryActionButton);
        }
        // Resolves the int id to its resource name so that the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Keeps the change-email button, the email field and the forgot-password button of
 * fragment_login_email_field together with their LinearLayout root. Only bind creates it, from a
 * view that was already inflated. It finds each child by id in the order change_email, email,
 * forgot_password and stops at the first one missing. That failure is a NullPointerException
 * carrying the missing id's resource name, so a layout edit that drops or renames an id fails on
 * the first bind and not later on a null field.
 */
package com.welretra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.android.R;

/**
 * Binding for fragment_login_email_field.xml: the email step of the login.
 */
public final class FragmentLoginEmailFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button changeEmail;

    @NonNull
    public final EditText email;

    @NonNull
    public final Button forgotPassword;

    private FragmentLoginEmailFieldBinding(@NonNull LinearLayout rootView,
            @NonNull Button changeEmail, @NonNull EditText email, @NonNull Button forgotPassword) {
        this.rootView = rootView;
        this.changeEmail = changeEmail;
        this.email = email;
        this.forgotPassword = forgotPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginEmailFieldBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor; id still holds the last id tried, which is the missing
        // one.
        missingId: {
            id = R.id.change_email;
            Button changeEmail = ViewBindings.findChildViewById(rootView, id);
            if (changeEmail == null) {
                break missingId;
            }

            id = R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.forgot_password;
            Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            // Casting requires the layout's root to be a LinearLayout.
            return new FragmentLoginEmailFieldBinding((LinearLayout) rootView, changeEmail, email,
                    forgotPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

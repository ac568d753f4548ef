/*
 * Binds fragment_login_password_field's LinearLayout root, its forgot-password button, the
 * password EditText and the password TextInputLayout. bind is the only way in: it takes an
 * inflated root and looks up forgot_password, then password, then password_layout. The first id
 * that finds no view ends the search, and the method throws a NullPointerException with that id's
 * resource name. All three fields are therefore set once an instance exists.
 */
package com.welretra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welretra.android.R;

/**
 * Binding for fragment_login_password_field.xml: the password step of the login.
 */
public final class FragmentLoginPasswordFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button forgotPassword;

    @NonNull
    public final EditText password;

    @NonNull
    public final TextInputLayout passwordLayout;

    private FragmentLoginPasswordFieldBinding(@NonNull LinearLayout rootView,
            @NonNull Button forgotPassword, @NonNull EditText password,
            @NonNull TextInputLayout passwordLayout) {
        this.rootView = rootView;
        this.forgotPassword = forgotPassword;
        this.password = password;
        this.passwordLayout = passwordLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPasswordFieldBinding bind(@NonNull View rootView) {
        int id;
        // Reaching a break skips the constructor, and id still holds the lookup that failed.
        missingId: {
            id = R.id.forgot_password;
            Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.password_layout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // The cast requires the root of this layout to be a LinearLayout; any other root type
            // throws a ClassCastException.
            return new FragmentLoginPasswordFieldBinding((LinearLayout) rootView, forgotPassword,
                    password, passwordLayout);
        }
        // Turns the failing int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

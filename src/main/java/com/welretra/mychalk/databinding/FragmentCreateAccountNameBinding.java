/*
 * Gives typed access to the views of the name step of account creation: the ScrollView root, the
 * button, the first and last name edit texts, the two text input layouts and a frame layout. bind
 * finds each of the six children by id in a fixed order. Only if all six are present does it build
 * the binding through the private constructor; otherwise it throws, naming the missing id.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welretra.mychalk.R;

/**
 * Binding for fragment_create_account_name.xml: first and last name fields and the continue button.
 */
public final class FragmentCreateAccountNameBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextInputEditText firstNameEditText;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextInputEditText lastNameEditText;

    @NonNull
    public final TextInputLayout textInputLayout1;

    @NonNull
    public final TextInputLayout textInputLayout2;

    private FragmentCreateAccountNameBinding(@NonNull ScrollView rootView, @NonNull Button button,
            @NonNull TextInputEditText firstNameEditText, @NonNull FrameLayout frameLayout,
            @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout textInputLayout1,
            @NonNull TextInputLayout textInputLayout2) {
        this.rootView = rootView;
        this.button = button;
        this.firstNameEditText = firstNameEditText;
        this.frameLayout = frameLayout;
        this.lastNameEditText = lastNameEditText;
        this.textInputLayout1 = textInputLayout1;
        this.textInputLayout2 = textInputLayout2;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * rootView must be the inflated root of this layout. It is cast to ScrollView on success, so a
     * root of any other type throws ClassCastException once every child has been found.
     */
    @NonNull
    public static FragmentCreateAccountNameBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order button, first name, frame layout, last name, layout 1, layout 2,
        // and stop at the first miss. If both name fields were missing, only first_name_edit_text
        // would be reported, because it is looked up first.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.first_name_edit_text;
            TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.last_name_edit_text;
            TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameEditText == null) {
                break missingId;
            }

            id = R.id.text_input_layout1;
            TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout1 == null) {
                break missingId;
            }

            id = R.id.text_input_layout2;
            TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout2 == null) {
                break missingId;
            }

            return new FragmentCreateAccountNameBinding((ScrollView) rootView, button,
                    firstNameEditText, frameLayout, lastNameEditText, textInputLayout1,
                    textInputLayout2);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception text
        // gives the package, type and entry name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps fragment_magic_link_option's LinearLayout root, its description text and its two choice
 * buttons, magic link and type password. A caller inflates the layout and passes the root to bind.
 * bind searches description_text, magicLinkButton and typePasswordButton in that order and builds
 * the binding only if every one is found. Otherwise it throws a NullPointerException naming the
 * first missing id, so a broken layout fails at bind time and not through a null field.
 */
package com.welretra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.android.R;

/**
 * Binding for fragment_magic_link_option.xml: choose between a login link by email and typing the
 * password.
 */
public final class FragmentMagicLinkOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button magicLinkButton;

    @NonNull
    public final Button typePasswordButton;

    private FragmentMagicLinkOptionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView descriptionText, @NonNull Button magicLinkButton,
            @NonNull Button typePasswordButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.magicLinkButton = magicLinkButton;
        this.typePasswordButton = typePasswordButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMagicLinkOptionBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor while id still holds the id whose lookup returned null.
        missingId: {
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.magicLinkButton;
            Button magicLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (magicLinkButton == null) {
                break missingId;
            }

            id = R.id.typePasswordButton;
            Button typePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (typePasswordButton == null) {
                break missingId;
            }

            // The cast means the layout's top view has to be a LinearLayout.
            return new FragmentMagicLinkOptionBinding((LinearLayout) rootView, descriptionText,
                    magicLinkButton, typePasswordButton);
        }
        // Resolves the missing int id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds fragment_magic_link_confirmation's LinearLayout root together with the text saying where
 * the link was sent and the open-email button. bind takes an already inflated root, looks up
 * magic_link_sent_text and then open_email_button, and returns a binding only when both are found.
 * If one is missing, it throws a NullPointerException naming that id's resource.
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
 * Binding for fragment_magic_link_confirmation.xml: says where the login link went and opens the
 * email app.
 */
public final class FragmentMagicLinkConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView magicLinkSentText;

    @NonNull
    public final Button openEmailButton;

    private FragmentMagicLinkConfirmationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView magicLinkSentText, @NonNull Button openEmailButton) {
        this.rootView = rootView;
        this.magicLinkSentText = magicLinkSentText;
        this.openEmailButton = openEmailButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMagicLinkConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so after a break it is the id that matched
        // nothing.
        missingId: {
            id = R.id.magic_link_sent_text;
            TextView magicLinkSentText = ViewBindings.findChildViewById(rootView, id);
            if (magicLinkSentText == null) {
                break missingId;
            }

            id = R.id.open_email_button;
            Button openEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (openEmailButton == null) {
                break missingId;
            }

            // The root is cast, so the layout must keep a LinearLayout on top.
            return new FragmentMagicLinkConfirmationBinding((LinearLayout) rootView,
                    magicLinkSentText, openEmailButton);
        }
        // getResourceName gives the readable name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

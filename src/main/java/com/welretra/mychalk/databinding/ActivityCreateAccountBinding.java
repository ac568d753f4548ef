/*
 * Binds activity_create_account's LinearLayout root, its toolbar and the FrameLayout container.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds container and
 * then toolbar by id and builds the binding only if both exist. If either is missing, it throws a
 * NullPointerException with that id's resource name. An activity would pass getRoot to
 * setContentView and use the two fields from then on.
 */
package com.welretra.mychalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for activity_create_account.xml: the toolbar and the container whose frame_layout holds
 * the sign-up steps.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    private ActivityCreateAccountBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root is inflated without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, not the parent, which is what
        // bind expects; attaching is done by hand just after.
        View root = inflater.inflate(R.layout.activity_create_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup means a break leaves it naming the view that wasn't found.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityCreateAccountBinding((LinearLayout) rootView, container, toolbar);
        }
        // getResourceName gives the readable id name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of a form screen: a coordinator root with a toolbar, title
 * and subtitle texts, a text input with its label and layout, a submit button and a frame
 * container. inflate creates the layout and passes its root to bind. bind resolves eight children
 * by id, takes the root itself as contentLayout, and builds the binding only when every child has
 * been found. Two extra accessors return existing fields under second names, so callers using
 * either name reach the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Filled with the root itself, so getRoot, getContent and this field all refer to one view.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final FrameLayout containerFrame;

    private TextInputFormBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextInputEditText inputText, @NonNull TextView textLabel,
            @NonNull TextInputLayout inputLayout, @NonNull CoordinatorLayout contentLayout,
            @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Toolbar toolbar,
            @NonNull Button buttonSubmit, @NonNull FrameLayout containerFrame) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.textLabel = textLabel;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.buttonSubmit = buttonSubmit;
        this.containerFrame = containerFrame;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** The root, under the name its activity reads. */
    @NonNull
    public CoordinatorLayout getContent() { return contentLayout; }

    /** The code field, under the name its activity reads. */
    @NonNull
    public TextInputEditText getCodeEditText() { return inputText; }

    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so the inflater returns the layout's own root, which
        // bind needs. Attaching happens afterwards, and a true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(2131558440, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputFormBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The three input-related views are checked first, so any of them that is missing is
            // reported before the root's type is even examined.
            id = 2131361935;
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = 2131361936;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = 2131361937;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // This cast sits mid-sequence. With a non-coordinator root and all three input views
            // present, it throws ClassCastException before the remaining lookups run.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            // This id and the next one match the subtitle and detail ids in ButtonPanelBinding,
            // though here the second is named titleText.
            id = 2131362408;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362456;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The same toolbar id as the other screen bindings.
            id = 2131362458;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362482;
            Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = 2131362483;
            FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
            if (containerFrame == null) {
                break missingId;
            }

            return new TextInputFormBinding((CoordinatorLayout) rootView, inputText, textLabel,
                    inputLayout, contentLayout, subtitleText, titleText, toolbar, buttonSubmit,
                    containerFrame);
        }
        // Reached only through a break, with id holding the lookup that failed. For example, when
        // only the submit button is absent, its id is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

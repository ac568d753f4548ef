/*
 * Binds a small constraint-layout item holding one value text and one icon, checking both children
 * by id before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textValue;

    @NonNull
    public final ImageView imageIcon;

    private ItemSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textValue,
            @NonNull ImageView imageIcon) {
        this.rootView = rootView;
        this.textValue = textValue;
        this.imageIcon = imageIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSummaryBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The value text is checked first, so if both children are absent the exception names the
        // value text's id.
        missingId: {
            id = 2131361882;
            TextView textValue = ViewBindings.findChildViewById(rootView, id);
            if (textValue == null) {
                break missingId;
            }

            id = 2131361991;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // Reached only when both lookups are non-null. The root cast happens last, so a wrong
            // root type surfaces only after both children have been found.
            return new ItemSummaryBinding((ConstraintLayout) rootView, textValue, imageIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

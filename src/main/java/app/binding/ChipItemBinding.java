/*
 * Binds a constraint-layout row made of a chip, three text views and an icon. There is no inflate
 * method, so callers supply a view they have already inflated. bind checks the five children in
 * declaration order before building the immutable binding. A missing child stops the search at
 * once and becomes a NullPointerException carrying that view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

public final class ChipItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * findChildViewById is generic, so assigning its result here inserts a cast. A view of another
     * type under this id fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final Chip chipTag;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textDetail;

    @NonNull
    public final ImageView imageIcon;

    private ChipItemBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipTag,
            @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textDetail,
            @NonNull ImageView imageIcon) {
        this.rootView = rootView;
        this.chipTag = chipTag;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textDetail = textDetail;
        this.imageIcon = imageIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131361956;
            Chip chipTag = ViewBindings.findChildViewById(rootView, id);
            if (chipTag == null) {
                break missingId;
            }

            id = 2131361962;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = 2131362101;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            // The same id value is looked up as the name text in ProfileItemBinding.
            id = 2131362219;
            TextView textDetail = ViewBindings.findChildViewById(rootView, id);
            if (textDetail == null) {
                break missingId;
            }

            id = 2131362226;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // All five lookups have passed by this point, so the constructor receives only
            // non-null views; the root cast happens last.
            return new ChipItemBinding((ConstraintLayout) rootView, chipTag, textTitle, textSubtitle,
                    textDetail, imageIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps one card item view, whose root is a MaterialCardView, with typed references to a title, a
 * thumbnail image and a subtitle. Only bind is offered, so the caller must inflate the view first
 * and pass in its root. bind resolves the three children in order and throws on the first one that
 * is absent, naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final TextView textSubtitle;

    private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView textTitle,
            @NonNull ImageView imageThumbnail, @NonNull TextView textSubtitle) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.imageThumbnail = imageThumbnail;
        this.textSubtitle = textSubtitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The root is cast only in the return, after all three lookups succeed, so a missing child
        // is reported before a wrong root type would be.
        missingId: {
            id = 2131361875;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = 2131361922;
            ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            id = 2131362306;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            return new CardItemBinding((MaterialCardView) rootView, textTitle, imageThumbnail,
                    textSubtitle);
        }
        // With a title present but no thumbnail, for example, the break at the second check leaves
        // the thumbnail's id in id for this message, and the subtitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

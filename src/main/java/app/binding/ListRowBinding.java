/*
 * Binds a list row whose constraint-layout root holds an icon, a title and a subtitle. Callers
 * inflate the row themselves and pass its root to bind. bind looks up the three children in that
 * order and either returns a binding holding all of them or throws, naming the first one that is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    private ListRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
            @NonNull TextView textTitle, @NonNull TextView textSubtitle) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The labelled block lets every failed check share the single throw after it, rather
            // than repeating the message code three times.
            id = 2131361853;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = 2131362242;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = 2131362243;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            // Reaching this line means all three lookups returned views, which is what keeps the
            // fields non-null.
            return new ListRowBinding((ConstraintLayout) rootView, imageIcon, textTitle,
                    textSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a linear-layout profile entry with a circular avatar image and a name text; bind checks
 * both by id and throws on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the library's circular image view, so a plain ImageView under this id would fail
     * the implicit cast during bind.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView textName;

    private ProfileItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatarImage, @NonNull TextView textName) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.textName = textName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131361892;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // This id value is the same one ChipItemBinding reads as its detail text.
            id = 2131362219;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast runs only after both children have been
            // found.
            return new ProfileItemBinding((LinearLayout) rootView, avatarImage, textName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of the question panel, three texts and an attachment list, under a LinearLayout
 * root. bind looks up the children in the order number, question text, points, attachments and
 * throws on the first absent one, naming its resource. primaryText, secondaryText and tertiaryText
 * are bound from question_number_text_view, question_text_view and points_text_view respectively.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for the question panel that the question result rows include (item_footer.xml): number,
 * content, score and attachments.
 */
public final class ItemFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final RecyclerView attachmentRecyclerView;

    private ItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
            @NonNull RecyclerView attachmentRecyclerView) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.attachmentRecyclerView = attachmentRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFooterBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the id of the view that was
        // missing.
        missingId: {
            id = R.id.question_number_text_view;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.question_text_view;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.points_text_view;
            TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            id = R.id.attachment_recycler_view;
            RecyclerView attachmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentRecyclerView == null) {
                break missingId;
            }

            // Needs a LinearLayout root; any other root type fails this cast with
            // ClassCastException before the constructor runs.
            return new ItemFooterBinding((LinearLayout) rootView, primaryText, secondaryText,
                    tertiaryText, attachmentRecyclerView);
        }
        // Only a failed lookup reaches here. If points_text_view is absent, the first two lookups
        // succeed and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

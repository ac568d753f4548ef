/*
 * Binds the instruction row: its attachment list and text under a LinearLayout root. bind looks up
 * the list first, then the text, and throws a NullPointerException with the resource name of the
 * first one missing. Otherwise it returns both together with the root.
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
 * Binding for list_item_question_instruction.xml: an instruction item with its attachments.
 */
public final class ListItemQuestionInstructionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView instructionsAttachmentRecyclerView;

    @NonNull
    public final TextView textView;

    private ListItemQuestionInstructionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView instructionsAttachmentRecyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.instructionsAttachmentRecyclerView = instructionsAttachmentRecyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemQuestionInstructionBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id last tried, so a break leaves it naming the missing view.
        missingId: {
            id = R.id.instructions_attachment_recycler_view;
            RecyclerView instructionsAttachmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (instructionsAttachmentRecyclerView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Cast to LinearLayout; a root of any other type throws ClassCastException instead of
            // the missing-view error.
            return new ListItemQuestionInstructionBinding((LinearLayout) rootView,
                    instructionsAttachmentRecyclerView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

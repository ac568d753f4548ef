/*
 * Binds a file-upload question result row: two included panels, a list and a text under a
 * LinearLayout root. bind finds each included panel by its include id and binds it with that
 * panel's own bind, then finds the list and the text. The first missing view ends the search and
 * the throw names it. includedFrame wraps the view with id question_footer as an
 * ItemHeaderBinding, and questionHeader wraps question_header as an ItemFooterBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemFooterBinding;
import app.binding.ItemHeaderBinding;
import com.welretra.mychalk.R;

/**
 * Binding for list_item_question_file_upload.xml: a file-upload question result with its uploaded files.
 */
public final class ListItemQuestionFileUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemHeaderBinding includedFrame;

    @NonNull
    public final ItemFooterBinding questionHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    private ListItemQuestionFileUploadBinding(@NonNull LinearLayout rootView,
            @NonNull ItemHeaderBinding includedFrame, @NonNull ItemFooterBinding questionHeader,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.includedFrame = includedFrame;
        this.questionHeader = questionHeader;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemQuestionFileUploadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.question_footer;
            View includedFrame = ViewBindings.findChildViewById(rootView, id);
            if (includedFrame == null) {
                break missingId;
            }
            // Binding the included panel checks its inner views too, so a panel lacking one throws
            // from its own bind, naming that inner id, before the lookups below run.
            ItemHeaderBinding binding_includedFrame = ItemHeaderBinding.bind(includedFrame);

            id = R.id.question_header;
            View questionHeader = ViewBindings.findChildViewById(rootView, id);
            if (questionHeader == null) {
                break missingId;
            }
            ItemFooterBinding binding_questionHeader = ItemFooterBinding.bind(questionHeader);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. The two panel bindings are passed whole, so
            // callers reach the panel views through them.
            return new ListItemQuestionFileUploadBinding((LinearLayout) rootView,
                    binding_includedFrame, binding_questionHeader, recyclerView, textView);
        }
        // Only lookups at this level reach here, so the message names the missing included panel,
        // list or text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

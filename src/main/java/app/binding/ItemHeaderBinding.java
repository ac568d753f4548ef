/*
 * Wraps the comment panel. bind finds its single text view by id and returns a binding over the
 * FrameLayout root, or throws a NullPointerException naming the id when that view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for the comment panel that the question result rows include (item_header.xml).
 */
public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    private ItemHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.teacher_comment_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException.
            return new ItemHeaderBinding((FrameLayout) rootView, textView);
        }
        // teacher_comment_text_view is the only id that can be missing here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

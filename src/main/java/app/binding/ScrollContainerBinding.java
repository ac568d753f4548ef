/*
 * Binds a scroll-view root whose only required child is an included section, and wraps that
 * section in its own ViewListBinding so callers reach its views through includedContent.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContainerBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ViewListBinding includedContent;

    private ScrollContainerBinding(@NonNull ScrollView rootView,
            @NonNull ViewListBinding includedContent) {
        this.rootView = rootView;
        this.includedContent = includedContent;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /** The question header, under the name its fragment reads. */
    @NonNull
    public ViewListBinding getQuestionHeader() { return includedContent; }

    @NonNull
    public static ScrollContainerBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labelled block; the check and the throw sit inline.
        int id = 2131362287;
        View includedContent = ViewBindings.findChildViewById(rootView, id);
        if (includedContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Binding the included section is delegated to ViewListBinding.bind. Anything it throws
        // reaches this method's caller, and no ScrollContainerBinding is built.
        ViewListBinding binding_includedContent = ViewListBinding.bind(includedContent);

        // The ScrollView cast runs last, after the included section has been bound.
        return new ScrollContainerBinding((ScrollView) rootView, binding_includedContent);
    }
}

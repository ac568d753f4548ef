/*
 * Binds the class feed layout: a FrameLayout root with a RecyclerView, a SwipeRefreshLayout and a
 * TextView. bind finds the three by id in that order and returns the binding only when all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for fragment_class_feed.xml: the class feed under a pull-to-refresh, with its message text.
 */
public final class FragmentClassFeedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textView;

    private FragmentClassFeedBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassFeedBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of the labeled block to the shared throw below, and id
        // still holds the id just tried. For example, a layout lacking text_view passes two checks
        // and reports text_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so bind expects this layout's root and fails with
            // ClassCastException for any other.
            return new FragmentClassFeedBinding((FrameLayout) rootView, recyclerView,
                    swipeRefreshLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

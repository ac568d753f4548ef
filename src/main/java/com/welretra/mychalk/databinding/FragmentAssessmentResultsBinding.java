/*
 * Holds typed references to the views of an assessment-results layout: a RecyclerView and a
 * SwipeRefreshLayout under a FrameLayout root. bind looks up each child by id, in field order, and
 * either returns a binding holding both or throws, naming the first id it could not find.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for fragment_assessment_results.xml: the results list under a pull-to-refresh.
 */
public final class FragmentAssessmentResultsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentAssessmentResultsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The labeled block lets any failed lookup break out to one shared throw, and id always holds
     * the id tried last, so the message names the view that was missing. Example: if recycler_view
     * is found but swipe_refresh is not, id is R.id.swipe_refresh when the block breaks.
     */
    @NonNull
    public static FragmentAssessmentResultsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentAssessmentResultsBinding((FrameLayout) rootView, recyclerView,
                    swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a list item layout with a LinearLayout root, a RecyclerView and two included sub-layouts,
 * each wrapped in its own binding. bind finds each included view by id and hands it to that
 * binding's own bind before moving on to the next lookup. It returns the binding only when all
 * three ids are found.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemFooterBinding;
import app.binding.ItemHeaderBinding;
import com.welretra.mychalk.R;

/**
 * Binding for list_item_question_multiple_choice.xml: a multiple-choice question result with its
 * options and, at the bottom, the comment panel.
 */
public final class ListItemQuestionMultipleChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the view with id question_footer through ItemHeaderBinding.bind.
     */
    @NonNull
    public final ItemHeaderBinding bottomPanel;

    /**
     * Bound from the view with id question_header through ItemFooterBinding.bind.
     */
    @NonNull
    public final ItemFooterBinding questionHeader;

    @NonNull
    public final RecyclerView recyclerView;

    private ListItemQuestionMultipleChoiceBinding(@NonNull LinearLayout rootView,
            @NonNull ItemHeaderBinding bottomPanel, @NonNull ItemFooterBinding questionHeader,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.questionHeader = questionHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemQuestionMultipleChoiceBinding bind(@NonNull View rootView) {
        int id;
        // Included layouts are looked up as plain Views and passed to their binding classes. The
        // order is question_footer, question_header, then recycler_view, and the first absent one
        // is the id reported in the exception.
        missingId: {
            id = R.id.question_footer;
            View bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            ItemHeaderBinding binding_bottomPanel = ItemHeaderBinding.bind(bottomPanel);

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

            return new ListItemQuestionMultipleChoiceBinding((LinearLayout) rootView,
                    binding_bottomPanel, binding_questionHeader, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one to-do list row: a LinearLayout root holding the assessment's name and due date
 * TextViews. bind looks up the due date before the name, so when both are absent the error names
 * assessment_due_date.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for list_item_todo_assessment.xml: an assessment to do and its due date.
 */
public final class ListItemTodoAssessmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView assessmentDueDate;

    @NonNull
    public final TextView assessmentName;

    private ListItemTodoAssessmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView assessmentDueDate, @NonNull TextView assessmentName) {
        this.rootView = rootView;
        this.assessmentDueDate = assessmentDueDate;
        this.assessmentName = assessmentName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The constructor is private, so this is the only way to get an instance. It either returns a
     * binding whose two fields are both non-null or throws; it never returns a partial binding.
     */
    @NonNull
    public static ListItemTodoAssessmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.assessment_due_date;
            TextView assessmentDueDate = ViewBindings.findChildViewById(rootView, id);
            if (assessmentDueDate == null) {
                break missingId;
            }

            id = R.id.assessment_name;
            TextView assessmentName = ViewBindings.findChildViewById(rootView, id);
            if (assessmentName == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout root; any other root type throws
            // ClassCastException here.
            return new ListItemTodoAssessmentBinding((LinearLayout) rootView, assessmentDueDate,
                    assessmentName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to fragment_assessment_overview's ScrollView root and the nine views inside
 * it: two ConstraintLayout Groups, five TextViews, a Button and a RecyclerView. The caller
 * inflates the layout and passes the root to bind. bind looks up the nine ids in a fixed order and
 * returns a binding only if all are found. The first id that matches nothing stops the search and
 * is named in a NullPointerException. Code that fills in the overview reads the public fields and
 * never searches for views itself.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for fragment_assessment_overview.xml: the details of an assessment (status, attempts,
 * duration, instructions, resources) and its start button.
 */
public final class FragmentAssessmentOverviewBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * A ConstraintLayout Group has no drawing of its own; changing its visibility changes the
     * visibility of every view it references, so it shows or hides the attachment views as a set.
     */
    @NonNull
    public final Group attachmentsGroup;

    @NonNull
    public final TextView attemptsLabelTextView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView durationTextView;

    /**
     * Another Group, also used to toggle the visibility of the views it references together.
     */
    @NonNull
    public final Group group1;

    @NonNull
    public final TextView instructionTextView;

    @NonNull
    public final RecyclerView resourcesRecyclerView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView7;

    /**
     * Private, so every instance comes from bind, after all nine lookups have succeeded.
     */
    private FragmentAssessmentOverviewBinding(@NonNull ScrollView rootView,
            @NonNull Group attachmentsGroup, @NonNull TextView attemptsLabelTextView,
            @NonNull Button button, @NonNull TextView durationTextView, @NonNull Group group1,
            @NonNull TextView instructionTextView, @NonNull RecyclerView resourcesRecyclerView,
            @NonNull TextView textView10, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.attachmentsGroup = attachmentsGroup;
        this.attemptsLabelTextView = attemptsLabelTextView;
        this.button = button;
        this.durationTextView = durationTextView;
        this.group1 = group1;
        this.instructionTextView = instructionTextView;
        this.resourcesRecyclerView = resourcesRecyclerView;
        this.textView10 = textView10;
        this.textView7 = textView7;
    }

    /**
     * Returns the ScrollView, the type of this layout's root, instead of a plain View.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssessmentOverviewBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id and then searches, so on a break, id names the first view the
        // layout lacks; the later ids are never looked up.
        missingId: {
            id = R.id.attachments_group;
            Group attachmentsGroup = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsGroup == null) {
                break missingId;
            }

            id = R.id.attempts_label_text_view;
            TextView attemptsLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (attemptsLabelTextView == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.duration_text_view;
            TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
            if (durationTextView == null) {
                break missingId;
            }

            id = R.id.group1;
            Group group1 = ViewBindings.findChildViewById(rootView, id);
            if (group1 == null) {
                break missingId;
            }

            id = R.id.instruction_text_view;
            TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
            if (instructionTextView == null) {
                break missingId;
            }

            id = R.id.resources_recycler_view;
            RecyclerView resourcesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (resourcesRecyclerView == null) {
                break missingId;
            }

            id = R.id.text_view10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.text_view7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so the layout must keep a ScrollView as its top
            // view.
            return new FragmentAssessmentOverviewBinding((ScrollView) rootView, attachmentsGroup,
                    attemptsLabelTextView, button, durationTextView, group1, instructionTextView,
                    resourcesRecyclerView, textView10, textView7);
        }
        // Turns the failing int id into its package:type/name resource name so that the exception
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

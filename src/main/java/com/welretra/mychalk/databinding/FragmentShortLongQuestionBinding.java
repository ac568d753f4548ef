/*
 * Binds the views of a written-answer question layout: an answer EditText and a character-count
 * TextView inside a ScrollView root. bind looks up the answer field first and the count second. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.welretra.mychalk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for fragment_short_long_question.xml: the answer field of a written question and its
 * character count, below the question header.
 */
public final class FragmentShortLongQuestionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText answerEditText;

    @NonNull
    public final TextView charCount;

    private FragmentShortLongQuestionBinding(@NonNull ScrollView rootView,
            @NonNull EditText answerEditText, @NonNull TextView charCount) {
        this.rootView = rootView;
        this.answerEditText = answerEditText;
        this.charCount = charCount;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShortLongQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed. For example, a layout lacking
        // char_count passes the first check, sets id to R.id.char_count and then breaks, so the
        // message names char_count.
        missingId: {
            id = R.id.answer_edit_text;
            EditText answerEditText = ViewBindings.findChildViewById(rootView, id);
            if (answerEditText == null) {
                break missingId;
            }

            id = R.id.char_count;
            TextView charCount = ViewBindings.findChildViewById(rootView, id);
            if (charCount == null) {
                break missingId;
            }

            // Reached only when both views were found.
            return new FragmentShortLongQuestionBinding((ScrollView) rootView, answerEditText,
                    charCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

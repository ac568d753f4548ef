/*
 * Binds one row of the question overview sheet: six child views under a LinearLayout root. bind
 * looks them up in a fixed order: bookmark indicator, counter background, marks text, selection
 * indicator, status icon, title text. It stops at the first one absent and throws with its
 * resource name. When all are found it returns a binding whose fields hold them and whose getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welretra.mychalk.R;

/**
 * Binding for list_item_take_assessment_question_overview_question.xml: one question in the overview
 * sheet of an assessment being taken.
 */
public final class ListItemTakeAssessmentQuestionOverviewQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bookmarkIndicator;

    @NonNull
    public final ImageView counterBackground;

    @NonNull
    public final TextView marksText;

    @NonNull
    public final View selectionIndicator;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView titleText;

    private ListItemTakeAssessmentQuestionOverviewQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull View bookmarkIndicator, @NonNull ImageView counterBackground,
            @NonNull TextView marksText, @NonNull View selectionIndicator,
            @NonNull ImageView statusIcon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bookmarkIndicator = bookmarkIndicator;
        this.counterBackground = counterBackground;
        this.marksText = marksText;
        this.selectionIndicator = selectionIndicator;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTakeAssessmentQuestionOverviewQuestionBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the id that was not
        // found.
        missingId: {
            id = R.id.bookmark_indicator;
            // The two indicators are typed View, so any view type matches their ids. The image and
            // text fields are cast on assignment, and a view of a different type throws
            // ClassCastException there.
            View bookmarkIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIndicator == null) {
                break missingId;
            }

            id = R.id.counter_background;
            ImageView counterBackground = ViewBindings.findChildViewById(rootView, id);
            if (counterBackground == null) {
                break missingId;
            }

            id = R.id.marks_text;
            TextView marksText = ViewBindings.findChildViewById(rootView, id);
            if (marksText == null) {
                break missingId;
            }

            id = R.id.selection_indicator;
            View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectionIndicator == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ListItemTakeAssessmentQuestionOverviewQuestionBinding(
                    (LinearLayout) rootView, bookmarkIndicator, counterBackground, marksText,
                    selectionIndicator, statusIcon, titleText);
        }
        // Reached only after a failed lookup. A layout without status_icon passes the first four
        // lookups, fails at that one, and the message names status_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the review section's header text, choosing one of two strings by questionsRemaining. The
 * layout root itself is the text view.
 */
package assessment.items

import android.view.View
import android.widget.TextView
import com.welretra.mychalk.R
import layout.LayoutModel

data class TakeAssessmentReviewHeaderModel(
    private val questionsRemaining: Boolean
) : LayoutModel(R.layout.list_item_take_assessment_review_header) {

    /**
     * The cast assumes the inflated root is a TextView; any other root type throws
     * ClassCastException here.
     */
    override fun bindView(view: View) {
        super.bindView(view)
        (view as TextView).text = view.context.getString(
            if (questionsRemaining) {
                R.string.take_assessment_review_header_questions_remaining
            } else {
                R.string.take_assessment_review_header_no_questions_remaining
            }
        )
    }

}

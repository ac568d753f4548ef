package items

import android.view.View
import com.welretra.mychalk.R
import layout.LayoutModel

/**
 * The submit button at the end of the review list; the click goes to the listener given.
 */
class TakeAssessmentSubmitButtonModel : LayoutModel(R.layout.list_item_take_assessment_submit_button) {

    private var clickListener: ((View) -> Unit)? = null

    fun withClickListener(listener: ((View) -> Unit)?): TakeAssessmentSubmitButtonModel {
        clickListener = listener
        return this
    }

    override fun bindView(view: View) {
        super.bindView(view)
        view.setOnClickListener { clickListener?.invoke(it) }
    }
}

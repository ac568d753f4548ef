/*
 * Epoxy row that shows an assessment's status for one attempt and, when the result counts as
 * returned, its mark. Bind first reads the status text, colour and icon from the assessment for
 * the given instance. It then picks the title text by checking the instance, its online submission
 * and the return setting. Last, it shows or hides the instance comment and sets the divider.
 */
package app.assessment.results

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ConstraintDetailBinding as ListItemResultsHeaderBinding
import app.colors.ChalkColors
import app.extensions.formatDecimal
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.OnlineAssessmentSettings

data class AssessmentResultsHeaderModel(
	private val assessment: Assessment,
	private val assessmentInstance: AssessmentInstance?,
	private val showTopDivider: Boolean
) : ViewBindingModelWithFactory<ListItemResultsHeaderBinding>(R.layout.list_item_results_header, { ListItemResultsHeaderBinding.bind(it) }) {

	override fun bind(holder: ViewBindingHolder<ListItemResultsHeaderBinding>) {
		super.bind(holder)

		val context = holder.binding.root.context

		holder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))

		val assessmentInstance = assessmentInstance


		holder.binding.dateText.text = assessment.getStatusText(context.resources, assessmentInstance)
		holder.binding.dateText.setTextColor(ContextCompat.getColor(context, assessment.getStatusTextColor(assessmentInstance)))
		holder.binding.avatar.setImageResource(assessment.getStatusIcon(assessmentInstance))
		holder.binding.titleText.run {
			if (assessmentInstance == null) {
				setText(context.getString(R.string.classstream_listview_notattempted))
			} else {
				val onlineAssessmentInstance = assessmentInstance.onlineAssessmentInstance
				if (onlineAssessmentInstance == null || !onlineAssessmentInstance.isSubmitted)
					setText(context.getString(R.string.classstream_listview_notattempted))
				else {
					// && binds tighter than ||, so the mark is public when the attempt was
					// returned, or when results return on completion; isSubmitted is already true
					// on this branch.
					val publicMarked =
						onlineAssessmentInstance.returnedAt != null || assessment.onlineAssessment?.settings?.returnOption == OnlineAssessmentSettings.ReturnOption.COMPLETION && onlineAssessmentInstance.isSubmitted

					if (publicMarked) {
						val value = assessmentInstance.value ?: 0.0
						val outOf = assessment.outOf
						// For example, 7 out of 10 gives 0.7, which is shown as 70 percent and
						// also picks the title colour; a missing value counts as 0.
						val fraction = value / outOf

						val percentageText = context.getString(R.string.classstream_attempt_marked, formatDecimal(assessmentInstance.value ?: 0.0), assessment.outOf, formatDecimal(fraction * 100))
						setText(percentageText)
						setTextColor(ChalkColors.instance.colorForFraction(fraction))
					} else
						setText(context.getString(R.string.classstream_listview_notattempted))
				}
			}
		}
		// A blank or missing comment hides the name text, so no empty line is left in the row.
		if (assessmentInstance?.comment.isNullOrBlank())
			holder.binding.nameText.visibility = View.GONE
		else {
			holder.binding.nameText.visibility = View.VISIBLE
			holder.binding.nameText.text = assessmentInstance?.comment
		}

		// The bottom divider view is shown only when showTopDivider is true.
		holder.binding.bottomDivider.visibility = if (showTopDivider) View.VISIBLE else View.GONE
	}
}

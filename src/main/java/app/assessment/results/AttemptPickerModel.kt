/*
 * Epoxy row that puts an attempt number into a formatted string resource, so attempt 2 fills the
 * resource's argument with 2; as a data class, models with equal numbers are equal.
 */
package app.assessment.results

import app.binding.ItemSummaryBinding as ListItemAttemptPickerBinding
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R

data class AssessmentResultsAttemptPickerModel(
	private val attemptNumber: Int
) : ViewBindingModelWithFactory<ListItemAttemptPickerBinding>(R.layout.list_item_attempt_picker, { ListItemAttemptPickerBinding.bind(it) }) {

	override fun bind(holder: ViewBindingHolder<ListItemAttemptPickerBinding>) {
		super.bind(holder)

		val context = holder.binding.root.context

		holder.binding.textValue.text = context.getString(R.string.classstream_questionheader_attemptno, attemptNumber)
	}
}

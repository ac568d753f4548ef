/*
 * Turns each assessment emitted by the view's initial-load intent into a fresh view state that
 * holds it, and hands that stream to subscribeUi so each state is rendered.
 */
package app.assessment.overview

import app.mvi.MviPresenter
import com.welretra.mychalk.data.models.Assessment

class AssessmentOverviewViewModel(): MviPresenter<AssessmentOverviewViewState, AssessmentOverviewActions>(
	initialViewState = AssessmentOverviewViewState()
) {

	override fun subscribeIntents() {
		val loadInitialAssessmentIntent =
			intent(AssessmentOverviewActions::loadInitialAssessmentIntent)
				.map(::toViewState)
		subscribeUi(loadInitialAssessmentIntent)
	}

	private fun toViewState(assessment: Assessment): AssessmentOverviewViewState {
		return AssessmentOverviewViewState(assessment )
	}
}

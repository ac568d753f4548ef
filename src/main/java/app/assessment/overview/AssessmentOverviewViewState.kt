/*
 * Immutable screen state; the assessment stays null in the initial state.
 */
package app.assessment.overview

import com.welretra.mychalk.data.models.Assessment

data class AssessmentOverviewViewState (
	val assessment: Assessment? = null
)

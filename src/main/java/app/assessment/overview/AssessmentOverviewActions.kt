/*
 * Declares the view contract: it renders overview view states and emits the assessment to load
 * first.
 */
package app.assessment.overview

import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.Assessment
import io.reactivex.Observable

interface AssessmentOverviewActions : ViewStateRenderer<AssessmentOverviewViewState> {
	val loadInitialAssessmentIntent : Observable<Assessment>
}

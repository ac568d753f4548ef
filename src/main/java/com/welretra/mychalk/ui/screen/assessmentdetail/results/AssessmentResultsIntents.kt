/*
 * Declares the view side of the assessment results screen: four intent streams the presenter
 * merges, and a renderer for AssessmentResultsViewState.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.results

import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import io.reactivex.Observable

interface AssessmentResultsIntents: ViewStateRenderer<AssessmentResultsViewState> {
  val loadInitialAssessmentIntent: Observable<Assessment>

  val reloadAssessmentIntent: Observable<Assessment>

  val dismissErrorIntent: Observable<Unit>
  val selectAttemptIntent: Observable<AssessmentInstance>
}

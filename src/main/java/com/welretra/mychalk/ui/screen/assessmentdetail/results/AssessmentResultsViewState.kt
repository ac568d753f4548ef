/*
 * Holds everything the results screen renders; isLoading starts true so the first render shows
 * progress, and null lists mean no attempt's questions are loaded.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.results

import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance

data class AssessmentResultsViewState(
  val isLoading: Boolean = true,
  val assessment: Assessment? = null,
  val selectedAssessmentInstance: AssessmentInstance? = null,
  val questions: List<Question>? = null,
  val questionInstances: List<QuestionInstance>? = null,
  val error: Throwable? = null
)

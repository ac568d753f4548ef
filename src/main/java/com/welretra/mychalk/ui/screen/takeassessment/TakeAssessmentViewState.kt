/*
 * Immutable snapshot of the take-assessment screen: loading and error status, the loaded
 * assessment with its questions and question instances, saving and submitting flags, a finish
 * signal and the remaining time. The defaults describe the initial loading state.
 */
package com.welretra.mychalk.ui.screen.takeassessment

import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import org.joda.time.Duration

data class TakeAssessmentViewState(
    val isLoading: Boolean = true,
    val assessment: Assessment? = null,
    val questions: List<Question>? = null,
    val questionInstances: List<QuestionInstance>? = null,
    val error: Throwable? = null,
    val savingSet: Set<Long> = setOf(),
    val isSavingVisible: Boolean = false,
    val isSaving: Boolean = false,
    val isSubmitting: Boolean = false,
    val shouldFinish: Boolean = false,
    val timeRemaining: Duration? = null
)

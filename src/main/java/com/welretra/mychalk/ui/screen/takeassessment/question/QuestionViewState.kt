/*
 * Holds the immutable state of one question screen: the loaded assessment, question and instance,
 * save and error status, and attachment upload progress.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance

data class QuestionViewState(
    val assessment: Assessment? = null,
    val question: Question? = null,
    val questionInstance: QuestionInstance? = null,
    val isSaving: Boolean = false,
    val error: Throwable? = null,

    val isUploadingAttachment: Boolean = false,
    val uploadProgress: Double = 0.0
)

package com.welretra.mychalk.ui.screen.takeassessment

import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.QuestionInstance
import io.reactivex.Observable

interface TakeAssessmentIntents : ViewStateRenderer<TakeAssessmentViewState> {

    /**
     * Emits the id of the assessment to load.
     */
    val loadAssessmentIntent: Observable<Long>

    /**
     * Update triggered with the updated [QuestionInstance] after the user has interacted with the [Question]
     */
    val updateQuestionInstanceIntent: Observable<QuestionInstance>

    /**
     * Both save intents carry the id of the question being saved.
     */
    val startSaveIntent: Observable<Long>

    val finishSaveIntent: Observable<Long>

    val submitAssessmentIntent: Observable<Unit>

}

/*
 * Builds the rows of an assessment results screen as an Epoxy list from the assessment, the chosen
 * attempt, its questions and their instances. Each build may add an attempt picker, always adds a
 * header, and then adds one row per question once that attempt's results may be shown. The mutable
 * properties are read afresh on every build, so changing them shapes the next list. Multiple
 * choice and true/false rows share one view pool, and every question row gets the fragment and the
 * full question and instance lists.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.results

import androidx.recyclerview.widget.RecyclerView
import app.assessment.results.AssessmentResultsHeaderModel
import app.assessment.results.AssessmentResultsMultipleChoiceQuestionModel
import app.assessment.results.AssessmentResultsQuestionModel
import app.assessment.results.AssessmentResultsShortLongQuestionModel
import app.assessment.results.AssessmentResultsTrueFalseQuestionModel
import app.assessment.results.AssessmentResultsAttemptPickerModel as AttemptPickerModel
import app.assessment.results.AssessmentResultsFileUploadQuestionModel as FileUploadQuestionModel
import app.assessment.results.AssessmentResultsInstructionQuestionModel as InstructionQuestionModel
import com.airbnb.epoxy.EpoxyController
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.OnlineAssessmentSettings
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance

/**
 * The fragment is handed to rows so that their clicks, such as opening the attempt picker, reach
 * the screen.
 */
class AssessmentResultsController(
    private val fragment: AssessmentResultsFragment,
    private val assessment: Assessment,
    var selectedAssessmentInstance: AssessmentInstance?,
    var questions: List<Question>,
    var questionInstances: List<QuestionInstance>,
    var isLoading: Boolean
) : EpoxyController() {

    /**
     * One pool is shared by every multiple choice and true/false row, so their inner views can be
     * reused from row to row.
     */
    private val multipleChoiceViewPool = RecyclerView.RecycledViewPool()

    override fun buildModels() {
        selectedAssessmentInstance?.let {
            // The picker only appears when an attempt is selected and the assessment has more than
            // one attempt.
            if (assessment.assessmentInstances.size > 1) {
                val attemptIndex =
                    assessment.assessmentInstances.indexOfFirst { ai -> ai.id == it.id }
                val totalAttempts = assessment.assessmentInstances.size
                // The listener keeps this attempt even if the mutable property is reassigned
                // later.
                val selectedAssessmentInstance = it
                // Attempts count down from the front of the list: with 3 attempts, index 0 shows
                // as attempt 3 and index 2 as attempt 1.
                AttemptPickerModel(totalAttempts - attemptIndex)
                    .withClickListener {
                        fragment.openAttemptPicker(
                            assessment,
                            selectedAssessmentInstance
                        )
                    }
                    .id("attempt picker")
                    .addTo(this)
            }
        }
        // The third argument repeats the picker condition: true only with a selected attempt and
        // more than one attempt.
        AssessmentResultsHeaderModel(
            assessment,
            selectedAssessmentInstance,
            selectedAssessmentInstance?.let { assessment.assessmentInstances.size > 1 } ?: false
        )
            .id("results header")
            .addTo(this)

        // Questions are shown once the attempt is returned, or after submission when results are released on completion
        if (selectedAssessmentInstance != null && !isLoading && (
                selectedAssessmentInstance?.onlineAssessmentInstance?.returnedAt != null || assessment.onlineAssessment?.settings?.returnOption == OnlineAssessmentSettings.ReturnOption.COMPLETION && selectedAssessmentInstance?.onlineAssessmentInstance?.isSubmitted == true
            )
        ) {
            // Rows follow the order of the questions list.
            questions.forEach { question ->
                val model: AssessmentResultsQuestionModel<*> = when (question.type) {
                    Question.Type.MULTIPLE_CHOICE -> AssessmentResultsMultipleChoiceQuestionModel(
                        selectedAssessmentInstance!!,
                        question
                    )
                        .apply { this.multipleChoiceViewPool = this@AssessmentResultsController.multipleChoiceViewPool }
                    Question.Type.TRUE_FALSE -> AssessmentResultsTrueFalseQuestionModel(
                        selectedAssessmentInstance!!,
                        question
                    )
                        .apply { this.multipleChoiceViewPool = this@AssessmentResultsController.multipleChoiceViewPool }
                    Question.Type.SHORT_LONG -> AssessmentResultsShortLongQuestionModel(
                        selectedAssessmentInstance!!,
                        question
                    )
                    Question.Type.FILE_UPLOAD -> FileUploadQuestionModel(
                        selectedAssessmentInstance!!,
                        question
                    )
                    Question.Type.INSTRUCTION -> InstructionQuestionModel(
                        selectedAssessmentInstance!!,
                        question
                    )
                }

                model.fragment = fragment
                model.questions = questions
                model.questionInstances = questionInstances
                // Row ids join "question" with the question id, so question ids must be unique
                // within the list.
                model.id("question", question.id).addTo(this)
            }
        }
    }
}

package com.welretra.mychalk.ui.screen.takeassessment

import assessment.items.TakeAssessmentGeneralInstructionsModel
import assessment.items.TakeAssessmentQuestionModel
import assessment.items.TakeAssessmentReviewModel
import com.airbnb.epoxy.EpoxyController
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance

/**
 * Epoxy controller for the overview
 */
class QuestionOverviewController(
    val activity: TakeAssessmentActivity,
    val assessment: Assessment,
    var questions: List<Question>,
    var questionInstances: List<QuestionInstance>,
    var selectedPageIndex: Int = 0
) : EpoxyController() {

    override fun buildModels() {

        val hasInstructions = assessment.onlineAssessment?.instructions != null

        // Add instruction message to begin assessment
        if (hasInstructions) {
            // isPageSelected marks the entry for the currently selected pager page. Its indexes match
            // AssessmentPagerAdapter: instructions at 0 when present, then the questions, then the
            // review.
            TakeAssessmentGeneralInstructionsModel(isPageSelected = selectedPageIndex == 0)
                .withClickListener {
                    activity.goToFirstPage()
                }
                .id("general instructions")
                .addTo(this)
        }

        // Each question will get mapped to the corresponding response, given by the student
        questions.forEachIndexed { index, question ->

            // if there are instructions at the beginning, every page index is shifted by one
            TakeAssessmentQuestionModel(
                question = question,
                questionInstances = questionInstances,
                isPageSelected = (selectedPageIndex - (if (hasInstructions) 1 else 0)) == index
            ).also { it.allQuestions = questions }.withClickListener {
                activity.goToNextPage(index)
            }.id("question", question.id).addTo(this)
        }

        // Review is always the last page. With 3 questions and instructions it sits at index 4;
        // without instructions it sits at index 3.
        TakeAssessmentReviewModel(
            isPageSelected = selectedPageIndex == questions.size + (if (hasInstructions) 1 else 0)
        ).withClickListener {
            activity.goToLastPage()
        }.id("review").addTo(this)
    }
}

/*
 * An Epoxy controller for the review step before submission. buildModels lays out a header that is
 * told whether any questions are listed, then one row per entry in questions with answer state
 * from questionInstances, then a submit button. Tapping a row or the button calls back into the
 * TakeAssessmentActivity to navigate or to confirm submission.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import com.airbnb.epoxy.EpoxyController
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.ui.screen.takeassessment.TakeAssessmentActivity
import assessment.items.TakeAssessmentQuestionModel
import assessment.items.TakeAssessmentReviewHeaderModel
import items.TakeAssessmentSubmitButtonModel

class ReviewSubmissionController(val activity: TakeAssessmentActivity, val allQuestions: List<Question>, var questions: List<Question>, var questionInstances:List<QuestionInstance>) : EpoxyController() {
	
	override fun buildModels() {
		// The ids of the header, each row ("question" plus question.id) and the button stay the
		// same across rebuilds so Epoxy can diff the rows.
		TakeAssessmentReviewHeaderModel(questions.isNotEmpty())
			.id("review header")
			.addTo(this)
		
		for (question in questions) {
			val questionModel = TakeAssessmentQuestionModel(question, questionInstances, false)
			questionModel.allQuestions = allQuestions
			questionModel
				.withClickListener {
					// Navigation uses the question's index in allQuestions, not here, because
					// questions can be a subset of allQuestions.
					activity.goToNextPage(allQuestions.indexOf(question))
				}
				.id("question", question.id)
				.addTo(this)
		}
		
		TakeAssessmentSubmitButtonModel()
			.withClickListener { activity.showSubmitConfirm() }
			.id("submit button")
			.addTo(this)
		
	}
}

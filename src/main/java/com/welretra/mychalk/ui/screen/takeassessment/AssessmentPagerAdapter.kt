package com.welretra.mychalk.ui.screen.takeassessment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.ui.screen.takeassessment.question.AssessmentInstructionsFragment
import com.welretra.mychalk.ui.screen.takeassessment.question.FileUploadQuestionFragment
import com.welretra.mychalk.ui.screen.takeassessment.question.InstructionQuestionFragment
import com.welretra.mychalk.ui.screen.takeassessment.question.MultipleChoiceQuestionFragment
import com.welretra.mychalk.ui.screen.takeassessment.question.ReviewSubmissionFragment
import com.welretra.mychalk.ui.screen.takeassessment.question.ShortLongQuestionFragment
import com.welretra.mychalk.ui.screen.takeassessment.question.TrueFalseQuestionFragment

/**
 * Used for making the page swipping possible via the view pager
 *
 * @param fragmentManager: the fragment manager to pass forward to the parent adapter
 * @param questions: [List<Question>] to populate fragments with
 * @param questionInstances: the question instances used to prefill the responses
 */
class AssessmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val assessment: Assessment,
    private val questions: List<Question>,
    private var questionInstances: List<QuestionInstance>
) : FragmentStatePagerAdapter(fragmentManager) {

    private val hasInstructions = assessment.onlineAssessment?.instructions != null

    /**
     * With 3 questions and instructions there are 5 pages: instructions at 0, questions at 1 to 3,
     * and review at 4. With no questions and no instructions, the single page is the review.
     */
    override fun getCount() = questions.size + (// Questions in the assessment
            // ONE EXTRA: the last one is the submit one
            1
            // Additional fragment for the instructions, if needed
            + (if (hasInstructions) 1 else 0))

    override fun getItem(position: Int): Fragment {

        if (hasInstructions && position == 0) {

            return AssessmentInstructionsFragment().apply {
                arguments = bundleOf("assessment" to assessment)
            }

        } else if (position == count - 1) {

            return ReviewSubmissionFragment().apply {
                this.arguments = bundleOf(
                    "questions" to questions,
                    "question_instances" to getQuestionInstances()
                )
            }

        }
        // Shift past the instructions page, if any
        val index = position - (if (hasInstructions) 1 else 0)

        // Position 0 (when there are instructions) and count - 1 returned above, so index stays
        // within 0 to questions.size - 1.
        val question = questions[index]

        // Find the corresponding instance for the question to prefill the response
        val questionInstance = questionInstances.find { it.questionId == question.id }
            ?: QuestionInstance(-1L)

        // find takes the first instance whose questionId matches. Without one,
        // QuestionInstance(-1L) is passed, so every question fragment gets an instance argument.
        val args = bundleOf(
            "assessment" to assessment,
            "question" to question,
            "question_instance" to questionInstance
        )

        // The when is an expression with no else, so each Question.Type needs a branch here.
        return when (question.type) {

            Question.Type.INSTRUCTION -> InstructionQuestionFragment()
            Question.Type.MULTIPLE_CHOICE -> MultipleChoiceQuestionFragment()
            Question.Type.SHORT_LONG -> ShortLongQuestionFragment()
            Question.Type.TRUE_FALSE -> TrueFalseQuestionFragment()
            Question.Type.FILE_UPLOAD -> FileUploadQuestionFragment()

        }.apply { arguments = args }
    }

    fun getQuestionInstances() = questionInstances

    fun hasInstructions() = hasInstructions

    /**
     * This only affects fragments created by later getItem calls. Existing fragments keep the
     * arguments bundled when they were built.
     */
    fun setQuestionInstances(questionInstances: List<QuestionInstance>) {
        this.questionInstances = questionInstances
    }
}

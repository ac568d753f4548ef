/*
 * Shows the assessment questions that still need attention before submission, in a list driven by
 * a ReviewSubmissionController. The full question list and the stored answer instances come from
 * the fragment arguments. onViewCreated builds the controller and then calls updateQuestions,
 * which filters the questions and hands them, with the given instances, to the controller for a
 * rebuild. updateQuestions relies on the controller set in onViewCreated, so it may only be called
 * after the view exists.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.bindFragmentParcelableList
import app.extensions.viewBinding
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import app.binding.RecyclerListBinding as FragmentReviewSubmissionBinding
import com.welretra.mychalk.ui.base.fragment.BaseFragment
import com.welretra.mychalk.ui.screen.takeassessment.TakeAssessmentActivity

class ReviewSubmissionFragment : BaseFragment() {

  private val binding by viewBinding(FragmentReviewSubmissionBinding::bind)

  private val questions: List<@JvmSuppressWildcards Question> by bindFragmentParcelableList(KEY_QUESTIONS)
  private val questionInstances: List<@JvmSuppressWildcards QuestionInstance> by bindFragmentParcelableList(KEY_QUESTION_INSTANCES)
  /**
   * Assigned only in onViewCreated, so reading it any earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var controller: ReviewSubmissionController

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_review_submission, container, false)
  }

  fun updateQuestions(questionInstances: List<QuestionInstance>) {
    // Keep unanswered or bookmarked questions, skipping instructions
    val filteredQuestion = questions.filter { question ->
      val instance = questionInstances.firstOrNull { it.questionId == question.id }
      val hasAnswer = question.isComplete(instance)
      val hasReviewTag = instance?.isBookmarked ?: false
      // This keeps non-instruction questions where !hasAnswer || hasReviewTag, so an answered,
      // bookmarked question stays and an answered, unbookmarked one is dropped.
      question.type != Question.Type.INSTRUCTION && !(hasAnswer && !hasReviewTag)
    }
    controller.questions = filteredQuestion
    // The full, unfiltered instance list is passed so the controller can find the instance for any
    // question that was kept.
    controller.questionInstances = questionInstances
    controller.requestModelBuild()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.list.layoutManager = LinearLayoutManager(context)
    controller = ReviewSubmissionController(
        requireActivity() as TakeAssessmentActivity, questions, questions, questionInstances
    )
    binding.list.adapter = controller.adapter

    updateQuestions(questionInstances)
  }

  companion object {
    private const val KEY_QUESTIONS = "questions"
    private const val KEY_QUESTION_INSTANCES = "question_instances"
  }
}

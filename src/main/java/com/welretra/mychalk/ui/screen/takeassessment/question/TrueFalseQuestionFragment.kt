/*
 * Presents a true/false question as a two-row TrueFalseOptionAdapter list and publishes the chosen
 * answer as "T" or "F" through updateAnswerIntent. A tap reaches onOptionSelected, which emits the
 * answer and then marks the row as selected. bindQuestion creates the adapter once and otherwise
 * mirrors the stored answer into the selection.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.viewBinding
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import app.binding.ScrollListBinding as FragmentMultipleChoiceQuestionBinding
import io.reactivex.subjects.PublishSubject

class TrueFalseQuestionFragment : QuestionFragment(),
  TrueFalseOptionAdapter.OptionSelectionListener {

  private val binding by viewBinding(FragmentMultipleChoiceQuestionBinding::bind)

  private var optionAdapter: TrueFalseOptionAdapter? = null
  /**
   * A PublishSubject delivers only to current subscribers, so answers chosen before anything
   * subscribes are not replayed.
   */
  private val answerSubject: PublishSubject<String> = PublishSubject.create()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_multiple_choice_question, container, false)

  override val updateAnswerIntent: PublishSubject<String>
    get() = answerSubject

  override fun onOptionSelected(position: Int) {
    // Positions follow the order of the list built in bindQuestion, where row 0 is True and row 1
    // is False.
    val spec = if (position == 0) "T" else if (position == 1) "F" else throw IllegalStateException(
      "Invalid true/false option chosen, this should not happen"
    )
    updateAnswerIntent.onNext(spec)
    // The adapter does not select a row on its own, so the tapped row is highlighted only by this
    // assignment.
    optionAdapter?.selectedPosition = position
  }

  override fun bindQuestion(
    question: Question,
    instance: QuestionInstance?,
    previousInstance: QuestionInstance?,
    saving: Boolean
  ) {
    // Built on the first bind only, so later binds keep the same adapter and its selection state.
    if (optionAdapter == null) {
      binding.list.layoutManager = LinearLayoutManager(context)
      optionAdapter = TrueFalseOptionAdapter(this, listOf("True", "False"))
      binding.list.adapter = optionAdapter
    }
    // While saving, the current selection is kept instead of being reset from the stored answer.
    // Any answer other than "T" or "F" clears the selection.
    if (!saving) {
      // A stored "F" selects row 1.
      val position = when (instance?.answer) {
        "T" -> 0
        "F" -> 1
        else -> null
      }
      optionAdapter?.selectedPosition = position
    }
  }
}

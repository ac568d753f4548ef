/*
 * A list fragment for one multiple-choice question. bindQuestion fills a RecyclerView once with
 * the question's option strings. Each tap comes back through onOptionSelected, which emits the
 * chosen index as a string on updateAnswerIntent and highlights that row. Stored answers are read
 * back in the same index-string form.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import app.binding.ScrollListBinding as FragmentMultipleChoiceQuestionBinding
import com.google.gson.JsonArray
import app.extensions.viewBinding
import io.reactivex.subjects.PublishSubject

class MultipleChoiceQuestionFragment : QuestionFragment(), TrueFalseOptionAdapter.OptionSelectionListener {
	
	private val binding by viewBinding(FragmentMultipleChoiceQuestionBinding::bind)
	
	/**
	 * Stays null until the options are parsed, so while it is null each bindQuestion call retries
	 * the setup.
	 */
	private var adapter: TrueFalseOptionAdapter? = null
	
	private val selectionSubject = PublishSubject.create<String>()
	
	override val updateAnswerIntent: PublishSubject<String>
		get() = selectionSubject
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(
			R.layout.fragment_multiple_choice_question,
			container, false
		)
	}
	
	/**
	 * Tapping the third option emits "2" and then marks position 2 as selected.
	 */
	override fun onOptionSelected(position: Int) {
		updateAnswerIntent.onNext(position.toString())
		adapter?.selectedPosition = position
	}
	
	override fun bindQuestion(question: Question, questionInstance: QuestionInstance?, previousInstance: QuestionInstance?, saving: Boolean) {
		if (adapter == null) {
			binding.list.layoutManager = LinearLayoutManager(context)
			// Options can only be listed when the answer options are a JSON array
			val options = (question.answerOptions as? JsonArray)?.map { it.asString } ?: return
			adapter = TrueFalseOptionAdapter(this, options).also { binding.list.adapter = it }
		}
		
		// While a save is running, the highlight from the last tap is kept. Otherwise the stored
		// answer decides the highlight, and an answer that is not an integer clears the selection.
		if (!saving) adapter?.selectedPosition = questionInstance?.answer?.toIntOrNull()
	}
}

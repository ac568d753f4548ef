/*
 * Shows an instruction page that takes no answer. The options menu is disabled, the answer view is
 * hidden after each superclass render, and updateAnswerIntent is an empty Observable, so no answer
 * is ever emitted.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.welretra.mychalk.R
import app.binding.ScrollIncludeBinding as FragmentInstructionQuestionBinding
import app.extensions.viewBinding
import io.reactivex.Observable

class InstructionQuestionFragment : QuestionFragment() {

    override fun isOptionsMenuEnabled(): Boolean = false

    private val binding: FragmentInstructionQuestionBinding by viewBinding(FragmentInstructionQuestionBinding::bind)

    private val updateAnswers = Observable.empty<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_instruction_question,
            container,
            false
        )
    }

    override fun render(state: QuestionViewState, oldState: QuestionViewState?) {
        super.render(state, oldState)
        // Runs after super.render on every call, so the answer view stays hidden even if the
        // superclass makes it visible again.
        binding.content.answerView.isVisible = false
    }

    override val updateAnswerIntent: Observable<String> get() = updateAnswers
}

/*
 * Edits the answer to a free-text question and reports it as a string once typing pauses for one
 * second. Every keystroke first refreshes a word counter, which is shown only when the question's
 * answer options give a positive max_length and turns red above that limit. bindQuestion seeds the
 * text and reads the limit only on its first call. updateAnswerIntent reads the view binding, so
 * it must first be used after the view is created.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.extensions.viewBinding
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.databinding.FragmentShortLongQuestionBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ShortLongQuestionFragment : QuestionFragment() {

  override val updateAnswerIntent: Observable<String> by lazy {
    RxTextView.textChanges(binding.answerEditText)
        .skipInitialValue()
        .doOnNext { updateCharCount() }
        .debounce(1000L, TimeUnit.MILLISECONDS)
        .map { it.toString() }
  }

  private val binding by viewBinding(FragmentShortLongQuestionBinding::bind)
  private var maxLength = 0
  private var initialLoadPending = true

  private val normalColor by lazy { ContextCompat.getColor(requireContext(), R.color.dark_gray) }
  private val errorColor by lazy { ContextCompat.getColor(requireContext(), R.color.chalk_red) }

  /**
   * Counts runs of letters, digits or underscores, so "don't stop" gives three words.
   */
  private val wordPattern by lazy { "[\\w\\d]+".toRegex() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_short_long_question, container, false)

  override fun bindQuestion(
    question: Question,
    instance: QuestionInstance?,
    previousInstance: QuestionInstance?,
    saving: Boolean
  ) {
    // Later binds leave the field alone, so text being typed is not overwritten.
    if (initialLoadPending) {
      initialLoadPending = false
      binding.answerEditText.setText(instance?.answer)
      // A missing key or options that are not a JSON object make Gson throw, and the fallback of 0
      // hides the counter.
      maxLength = try {
        question.answerOptions.asJsonObject["max_length"].asInt
      } catch (e: Exception) {
        0
      }
      updateCharCount()
    }
  }

  private fun updateCharCount() {
    if (maxLength > 0) {
      binding.charCount.visibility = View.VISIBLE
      val currentText = binding.answerEditText.text
      val wordCount = wordPattern.findAll(currentText).count()
      binding.charCount.text = getString(R.string.word_count, wordCount, maxLength)
      binding.charCount.setTextColor(if (wordCount > maxLength) errorColor else normalColor)
    } else {
      binding.charCount.visibility = View.GONE
    }
  }
}

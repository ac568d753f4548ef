/*
 * Declares the question screen's user actions as Rx streams and the rendering of
 * QuestionViewState; the presenter subscribes to each stream and pushes the resulting states back.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.net.Uri
import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import io.reactivex.Observable

interface QuestionView : ViewStateRenderer<QuestionViewState> {

  val loadInitialAssessmentIntent: Observable<Assessment>
  val loadInitialQuestionIntent: Observable<Question>
  val loadInitialQuestionInstanceIntent: Observable<QuestionInstance>
  val updateAnswerIntent: Observable<String>
  val uploadFileIntent: Observable<Uri>
  /**
   * Position of the attachment in the current instance's attachments list.
   */
  val deleteFileIntent: Observable<Int>
  val toggleBookmarkIntent: Observable<Unit>
}

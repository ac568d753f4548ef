/*
 * Turns the question screen's intents into QuestionViewState updates. The initial assessment,
 * question and answer record are combined once all three have arrived. Answer edits, file uploads,
 * attachment deletions and bookmark toggles each become a server call whose result replaces the
 * stored question instance. Every request reads its ids from the current state, so until the
 * initial load arrives they fall back to 0. Upload progress reaches the state separately, through
 * a subject fed by the request body.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.content.Context
import android.net.Uri
import app.extensions.foldData
import app.extensions.toDataResults
import app.fileutils.AttachmentUtils
import app.mvi.MviPresenter
import app.net.ProgressRequestBody
import session.UserSession
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.data.network.AttachmentApi
import com.welretra.mychalk.data.network.QuestionInstanceApi
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

class QuestionViewModel(
  private val session: UserSession,
  private val context: Context,
  private val questionInstanceApi: QuestionInstanceApi,
  private val attachmentApi: AttachmentApi
) : MviPresenter<QuestionViewState, QuestionView>(
    QuestionViewState()
) {

  //region ===========================   Properties   ===========================

  private val uploadProgressSubject = PublishSubject.create<Double>()

  //endregion =========================   Properties   ===========================

  //region ======================   Intent Mappings  ===========================

  override fun bindIntents() {
    // combineLatest emits nothing until each of the three intents has fired once, then emits again
    // whenever any of them fires. An instance with an id of 0 or below is stored as null, meaning
    // no answer record exists yet.
    val loadInitial = Observable.combineLatest(
        intent(QuestionView::loadInitialAssessmentIntent),
        intent(QuestionView::loadInitialQuestionIntent),
        intent(QuestionView::loadInitialQuestionInstanceIntent),
        Function3<Assessment, Question, QuestionInstance, QuestionViewState> { assessment, question, questionInstance ->
          state.copy(assessment = assessment,
              question = question,
              questionInstance = if (questionInstance.id > 0) questionInstance else null
          )
        }
    )

    // Text equal to the saved answer is dropped, so repeating the same text sends no request;
    // switchMap abandons an earlier save still in flight when newer text arrives.
    val updateAnswer = intent(QuestionView::updateAnswerIntent)
        .filter { it != state.questionInstance?.answer }
        .switchMap { updateAnswer(it) }

    // Picking the same Uri twice in a row is ignored; a different Uri cancels the upload in
    // progress through switchMap.
    val uploadFile = intent(QuestionView::uploadFileIntent)
        .distinctUntilChanged()
        .switchMap { uploadFile(it) }

    val uploadProgress = uploadProgressSubject
        .map { state.copy(uploadProgress = it) }

    val deleteFile = intent(QuestionView::deleteFileIntent)
        .switchMap { deleteFile(it) }

    val toggleBookmark = intent(QuestionView::toggleBookmarkIntent)
        .switchMap { toggleBookmark() }

    subscribeUi(
        loadInitial,
        updateAnswer,
        uploadFile,
        uploadProgress,
        deleteFile,
        toggleBookmark
    )
  }

  //endregion ====================  Intent Mappings  ===========================

  //region ========================  Data Helpers  =============================

  private fun updateAnswer(answer: String): Observable<QuestionViewState> {
    // A missing student, assessment instance or question becomes id 0 rather than stopping the
    // request; toggleBookmark and createAttachment use the same fallback.
    val studentId = session.selectedStudent?.id ?: 0
    val assessmentInstanceId = state.assessment?.assessmentInstances?.firstOrNull()?.id ?: 0
    val questionId = state.question?.id ?: 0

    return questionInstanceApi.updateAnswer(studentId, assessmentInstanceId, questionId, answer)
        .toDataResults()
        .foldData(
            { state.copy(isSaving = false, questionInstance = it) },
            { state.copy(isSaving = false, error = it) }
        )
        .startWith(state.copy(isSaving = true))
  }

  private fun uploadFile(uri: Uri): Observable<QuestionViewState> {
    // subscribeOn moves the cache copy and part building onto the io scheduler. The uploading flag
    // is emitted before that work starts; a failed copy ends the upload with an error state.
    return Observable.just(uri)
        .map { copyFileToCache(uri) }
        .map { createUploadPart(it) }
        .switchMap { createAttachment(it) }
        .onErrorReturn { state.copy(isUploadingAttachment = false, error = it) }
        .subscribeOn(Schedulers.io())
        .startWith(state.copy(isUploadingAttachment = true))
  }

  private fun deleteFile(index: Int): Observable<QuestionViewState> {
    // Without an instance there is nothing to delete, so the stream completes without emitting a
    // state.
    val questionInstance = state.questionInstance ?: return Observable.empty()

    val attachment = questionInstance.attachments[index]

    // The server replies with the updated instance, which replaces the stored one; deletion sets
    // no busy flag.
    return attachmentApi.deleteOnQuestion(attachment.id, questionInstance.id)
        .toDataResults()
        .foldData(
            { state.copy(questionInstance = it) },
            { state.copy(error = it) }
        )
  }

  private fun toggleBookmark(): Observable<QuestionViewState> {
    val studentId = session.selectedStudent?.id ?: 0
    val assessmentInstanceId = state.assessment?.assessmentInstances?.firstOrNull()?.id ?: 0
    val questionId = state.question?.id ?: 0
    // The flipped flag is shown before the server replies, and flipped back if the request fails.
    // With no instance yet, a blank QuestionInstance carries only the bookmark flag.
    val bookmarked = state.questionInstance?.isBookmarked == true

    // Sends the negated current flag. A missing instance counts as not bookmarked, so the first
    // toggle sends true.
    return questionInstanceApi.updateBookmark(studentId, assessmentInstanceId, questionId, !bookmarked)
        .toDataResults()
        .foldData(
            { state.copy(isSaving = false, questionInstance = it) },
            { state.copy(isSaving = false, error = it, questionInstance = state.questionInstance?.copy(isBookmarked = bookmarked)) }
        )
        .startWith(state.copy(
            isSaving = true,
            questionInstance = state.questionInstance?.copy(isBookmarked = !bookmarked) ?: QuestionInstance(isBookmarked = !bookmarked)
        ))
  }

  //endregion =====================  Data Helpers  ==============================

  //region ========================  Helper Functions  ==========================

  private fun copyFileToCache(uri: Uri): Pair<File, String> {
    // Gives the cached copy and its MIME type, which createUploadPart destructures.
    return AttachmentUtils.copyUriToCache(context, uri)
  }

  private fun createUploadPart(pair: Pair<File, String>): MultipartBody.Part {
    val (file, mimeType) = pair

    // Each progress value reported while the body is written goes to uploadProgressSubject. A MIME
    // string that does not parse gives a null media type.
    val requestFile = ProgressRequestBody(mimeType.toMediaTypeOrNull(), file) { progress ->
      uploadProgressSubject.onNext(progress)
    }

    // The part is sent under the form field "file", with the cached file's own name.
    return MultipartBody.Part.createFormData("file", file.name, requestFile)
  }

  private fun createAttachment(part: MultipartBody.Part): Observable<QuestionViewState> {
    val studentId = session.selectedStudent?.id ?: 0
    val assessmentInstanceId = state.assessment?.assessmentInstances?.firstOrNull()?.id ?: 0
    val questionId = state.question?.id ?: 0

    // On success the returned instance replaces the stored one. The uploading flag clears on both
    // success and error.
    return attachmentApi.createOnQuestion(studentId, assessmentInstanceId, questionId, part)
        .toDataResults()
        .foldData(
            { state.copy(isUploadingAttachment = false, questionInstance = it) },
            { state.copy(isUploadingAttachment = false, error = it) }
        )
  }

  //endregion =====================  Helper Functions  ===========================
}

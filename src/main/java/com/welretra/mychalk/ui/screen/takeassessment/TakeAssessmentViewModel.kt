/*
 * Drives the take-assessment screen by turning each intent stream into a new
 * TakeAssessmentViewState copied from prevState. Loading runs two requests in turn: the assessment
 * with its instance, then that instance's questions and question instances. Answer edits replace
 * entries in questionInstances, while save start and finish events add and remove question ids in
 * savingSet to drive the saving indicator. Submitting posts the instance and sets shouldFinish on
 * success, and a one-second interval recomputes timeRemaining. The reducers sit in the companion
 * object and take the view model explicitly, so every new state is built from its prevState.
 */
package com.welretra.mychalk.ui.screen.takeassessment

import app.core.DataResult
import app.extensions.foldData
import app.extensions.foldResult
import app.extensions.mapSuccess
import app.extensions.toDataResults
import app.mvi.MviPresenter
import app.session.MyChalkSession
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.data.network.AssessmentApi
import com.welretra.mychalk.data.network.AssessmentInstanceApi
import com.instacart.library.truetime.TrueTime
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Hours

class TakeAssessmentViewModel(
    private val session: MyChalkSession,
    private val assessmentApi: AssessmentApi,
    private val assessmentInstanceApi: AssessmentInstanceApi
) : MviPresenter<TakeAssessmentViewState, TakeAssessmentIntents>(TakeAssessmentViewState()) {

    /**
     * Six streams are bound here; the timer stream starts at bind time and keeps returning
     * prevState unchanged until an assessment with a started instance has loaded.
     */
    override fun bindIntents() {

        // Both steps use switchMap, so a new assessment id drops the pending result of the
        // previous load, including its second request.
        val loadAssessmentIntent = intent { it.loadAssessmentIntent }
            .switchMap { loadAssessment(it) }
            .switchMap { reduceAssessmentResult(this, it) }

        val updateQuestionInstanceIntent = intent { it.updateQuestionInstanceIntent }
            .map { replaceQuestionInstance(this, it) }

        // The emitted question id joins savingSet; finishSaveIntent later removes it by the same
        // id.
        val startSaveIntent = intent { it.startSaveIntent }
            .map { addAnsweredQuestion(this, it) }

        // Debounced per question, so a save of another question finishing within the 500 ms is
        // still removed.
        val finishSaveIntent = intent { it.finishSaveIntent }
            .groupBy { it }
            .flatMap { it.debounce(500, TimeUnit.MILLISECONDS) }
            .switchMap { removeAnsweredQuestion(this, it) }

        // switchMap means a second submit trigger drops the result of a submit still in flight and
        // starts a new one.
        val submitAssessmentIntent = intent { it.submitAssessmentIntent }
            .switchMap { submitOnTrigger(this, it) }

        // The tick count is ignored; each tick only triggers a recomputation from the current
        // state.
        val updateTimerIntent = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .map { updateTimerState(this, it) }

        subscribeUi(
            loadAssessmentIntent,
            updateQuestionInstanceIntent,
            startSaveIntent,
            finishSaveIntent,
            submitAssessmentIntent,
            updateTimerIntent
        )
    }

    /**
     * The instance returned alongside the assessment becomes its assessmentInstances list;
     * listOfNotNull yields an empty list when there is none, which loadAssessmentInstance then
     * reports as an error.
     */
    private fun loadAssessment(assessmentId: Long): Observable<DataResult<Assessment>> =
        assessmentApi.show(assessmentId).toDataResults()
            .mapSuccess { (assessment, assessmentInstance) ->
                DataResult.Some(
                    assessment.copy(
                        assessmentInstances = listOfNotNull(assessmentInstance)
                    )
                )
            }

    /**
     * Without an instance there are no questions to load, and the load ends in an error state.
     */
    private fun loadAssessmentInstance(assessment: Assessment): Observable<TakeAssessmentViewState> {

        // Only the first instance is used here, and the timer and submit paths read the same first
        // entry.
        val assessmentInstance = assessment.assessmentInstances.firstOrNull()
            ?: return Observable.just(
                prevState.copy(
                    isLoading = false,
                    error = IllegalStateException("No assessment instance returned")
                )
            )

        // When no student is selected, 0 is sent as the student id.
        return assessmentInstanceApi.showAssess(
            assessmentInstance.id,
            session.selectedStudent?.id ?: 0
        )
            .toDataResults()
            .foldData(
                some = { data ->
                    prevState.copy(
                        isLoading = false,
                        assessment = assessment,
                        questions = data.questions,
                        questionInstances = data.questionInstances
                    )
                },
                error = { throwable ->
                    prevState.copy(
                        isLoading = false,
                        error = throwable
                    )
                }
            )
    }

    /**
     * Emits isSubmitting = true first through startWith, then one state from the request:
     * shouldFinish on completion, or the error with isSubmitting cleared.
     */
    private fun submitAssessmentInstance(): Observable<TakeAssessmentViewState> {
        val assessmentInstance = prevState.assessment?.assessmentInstances?.firstOrNull()

        val instanceId = assessmentInstance?.id ?: 0

        return assessmentInstanceApi.submit(
            instanceId,
            session.selectedStudent?.id ?: 0
        )
            .toDataResults()
            .foldResult(
                done = {
                    prevState.copy(
                        isSubmitting = false,
                        shouldFinish = true
                    )
                },
                error = {
                    prevState.copy(
                        isSubmitting = false,
                        error = it
                    )
                }
            )
            .startWith(prevState.copy(isSubmitting = true))

    }

    companion object {
        /**
         * Only a Some result goes on to the second request; Error and None both stop loading and
         * set an error without touching the loaded data.
         */
        private fun reduceAssessmentResult(
            viewModel: TakeAssessmentViewModel,
            result: DataResult<Assessment>
        ): Observable<TakeAssessmentViewState> =
            when (result) {
                is DataResult.Some -> viewModel.loadAssessmentInstance(result.data)
                is DataResult.Error -> Observable.just(
                    viewModel.prevState.copy(
                        isLoading = false,
                        error = result.throwable
                    )
                )
                is DataResult.None -> Observable.just(
                    viewModel.prevState.copy(
                        isLoading = false,
                        error = IllegalStateException("No data returned")
                    )
                )
            }

        private fun submitOnTrigger(
            viewModel: TakeAssessmentViewModel,
            trigger: Unit
        ): Observable<TakeAssessmentViewState> = viewModel.submitAssessmentInstance()

        /**
         * For example, a 30-minute timer started 10 minutes ago with the close time 2 hours away
         * gives 20 minutes remaining, because the closing time is not nearer than the timer.
         */
        private fun updateTimerState(viewModel: TakeAssessmentViewModel, tick: Long): TakeAssessmentViewState {
            val timer: Duration? = viewModel.prevState.assessment?.onlineAssessment?.settings?.timer
            val assessmentInstance = viewModel.prevState.assessment
                ?.assessmentInstances?.firstOrNull()?.onlineAssessmentInstance

            // A missing instance, start time or close time leaves the state unchanged, so nothing
            // counts down before the instance has started.
            if (assessmentInstance == null) return viewModel.prevState
            val startTime = assessmentInstance.startTime ?: return viewModel.prevState
            val closeTime = viewModel.prevState.assessment?.onlineAssessment?.settings?.closeTime ?: return viewModel.prevState

            // Falls back to the device clock until TrueTime is initialized (now() throws before).
            val now = DateTime(if (TrueTime.isInitialized()) TrueTime.now() else Date())

            // calculates remaining time until close of assessment
            val closeTimeRemaining = closeTime.millis - now.millis

            // calculates how much time remains until student time expires starting from student starting instance
            val timerDurationRemaining = timer?.let { it.millis - (now.millis - startTime.millis) }

            // calculates which time limiting factor is closer. timer duration or closing time of assessment;
            // without a timer the closing time only counts down within its last hour
            val remaining = when {
                // Without a timer and with the close 45 minutes away, hoursBetween gives 0, so 45
                // minutes is shown; with the close 3 hours away, remaining stays null and the
                // state is left as it is.
                timerDurationRemaining == null && Hours.hoursBetween(now, closeTime).hours < 1 -> closeTimeRemaining
                timerDurationRemaining != null && closeTimeRemaining < timerDurationRemaining -> closeTimeRemaining
                else -> timerDurationRemaining
            }

            // A close time or timer already passed gives a negative value, which is clamped to
            // Duration.ZERO.
            val newTimerState = remaining?.let {
                if (it > 0) {
                    Duration.millis(it)
                } else Duration.ZERO
            } ?: return viewModel.prevState

            return viewModel.prevState.copy(timeRemaining = newTimerState)

        }

        /**
         * savingSet is a set, so a second save start for the same question before it finishes adds
         * no new entry.
         */
        private fun addAnsweredQuestion(viewModel: TakeAssessmentViewModel, questionId: Long): TakeAssessmentViewState {
            val newSavingSet = viewModel.prevState.savingSet.toMutableSet().also {
                it.add(questionId)
            }
            return viewModel.prevState.copy(
                savingSet = newSavingSet,
                isSaving = true,
                isSavingVisible = true
            )
        }

        /**
         * The reduced savingSet is emitted at once; 1600 ms later finishSaveState may clear
         * isSaving. Because the caller uses switchMap, a newer finish cancels that pending timer.
         */
        private fun removeAnsweredQuestion(
            viewModel: TakeAssessmentViewModel,
            questionId: Long
        ): Observable<TakeAssessmentViewState>{
            val newSavingSet = viewModel.prevState.savingSet.toMutableSet().also {
                it.remove(questionId)
            }

            // The indicator stays visible while any other question is still saving.
            val visible = newSavingSet.isNotEmpty()

            return Observable
                .timer(1600, TimeUnit.MILLISECONDS)
                .map { finishSaveState(viewModel, it) }
                .startWith(
                    Observable.just(
                        viewModel.prevState.copy(
                            savingSet = newSavingSet,
                            isSavingVisible = visible
                        )
                    )
                )
        }

        /**
         * isSaving is cleared only if savingSet, as read from prevState when the timer fires, is
         * empty; a save started in the meantime keeps it set.
         */
        private fun finishSaveState(viewModel: TakeAssessmentViewModel, tick: Long): TakeAssessmentViewState {
            return if (viewModel
                    .prevState
                    .savingSet
                    .isEmpty()
            ){
                viewModel.prevState.copy(isSaving = false)
            } else viewModel.prevState
        }

        private fun replaceQuestionInstance(
            viewModel: TakeAssessmentViewModel,
            answeredInstance: QuestionInstance
        ): TakeAssessmentViewState {

            // A missing list starts empty, so the first answered instance becomes its only entry.
            val newQuestions = viewModel.prevState.questionInstances
                ?.toMutableList() ?: mutableListOf()

            // if this is a new instance we need to add it to the list
            val index = newQuestions.indexOfFirst { it.id == answeredInstance.id }
            // Matching is by id alone: an existing entry is replaced in place, keeping its
            // position, and an unknown id is appended at the end.
            if (index >= 0) {
                newQuestions[index] = answeredInstance
            } else {
                newQuestions.add(answeredInstance)
            }

            return viewModel.prevState.copy(questionInstances = newQuestions)
        }
    }
}

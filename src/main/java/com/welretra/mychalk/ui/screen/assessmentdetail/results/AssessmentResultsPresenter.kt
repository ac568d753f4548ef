/*
 * Turns the results screen's intents into a stream of AssessmentResultsViewState. Loading or
 * reloading an assessment picks an attempt and fetches that attempt's questions for the selected
 * student. The attempt is either the one already selected or the newest one with online results.
 * Choosing an attempt fetches it directly. Each fetch emits a loading state first, then a state
 * with the questions or with an error.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.results

import app.extensions.foldData
import app.extensions.toDataResults
import app.mvi.MviPresenter
import app.session.MyChalkSession
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.network.AssessmentInstanceApi
import io.reactivex.Observable

class AssessmentResultsPresenter(
  private val session: MyChalkSession,
  private val assessmentInstanceApi: AssessmentInstanceApi
) :
  MviPresenter<AssessmentResultsViewState, AssessmentResultsIntents>(
    AssessmentResultsViewState()
  ) {

  override fun bindIntents() {
    // Repeated initial loads of an equal assessment are dropped, but every reload passes through;
    // switchMap drops the in-flight fetch for the previous assessment when a new one arrives.
    val loadAssessmentIntent = Observable.merge(
      intent(AssessmentResultsIntents::loadInitialAssessmentIntent)
        .distinctUntilChanged(),
      intent(AssessmentResultsIntents::reloadAssessmentIntent)
    )
      .switchMap {
        onAssessmentChanged(it)
      }

    // Clears only the error and keeps everything else the last state held.
    val dismissErrorIntent = intent(AssessmentResultsIntents::dismissErrorIntent).map {
      prevState.copy(error = null)
    }
    // Picking the same attempt twice in a row is ignored; until an assessment is in state nothing
    // is emitted, because the request needs the assessment id.
    val selectAttemptIntent = intent(AssessmentResultsIntents::selectAttemptIntent)
      .distinctUntilChanged()
      .switchMap { assessmentInstance ->
        val assessment = prevState.assessment
          ?: return@switchMap Observable.empty<AssessmentResultsViewState>()
        loadAssessmentInstance(assessment, assessmentInstance)
      }

    subscribeUi(loadAssessmentIntent, dismissErrorIntent, selectAttemptIntent)
  }

  // Pick the assessment instances that have online results
  // (onlineAssessmentInstance != null) and sort them by createdAt descending to get
  // the most recent one. If a selectedAssessmentInstance is already set, this
  // logic is skipped.
  private fun onAssessmentChanged(assessment: Assessment): Observable<AssessmentResultsViewState> {
    // If there's already a selected assessment instance, never change it
    val assessmentInstance = prevState.selectedAssessmentInstance
      ?: assessment.assessmentInstances
        .filter { it.onlineAssessmentInstance != null }
        .sortedByDescending { it.createdAt }
        .firstOrNull()
      ?: return Observable.just(
        prevState.copy(
          isLoading = false,
          assessment = assessment,
          selectedAssessmentInstance = null,
          questions = null,
          questionInstances = null
        )
      )

    // For example, with createdAt values 5 and 7 on attempts that have online results and 9 on one
    // without, the attempt at 7 is loaded.
    return loadAssessmentInstance(assessment, assessmentInstance)
  }

  private fun loadAssessmentInstance(
    assessment: Assessment,
    assessmentInstance: AssessmentInstance
  ): Observable<AssessmentResultsViewState> {
    // Without a selected student the fetch is skipped and no state, not even the loading one, is
    // emitted.
    val studentId = session.selectedStudent?.id ?: return Observable.empty()

    // Marks the chosen attempt and sets isLoading while the request runs.
    val nextState = prevState.copy(
      isLoading = true,
      assessment = assessment,
      selectedAssessmentInstance = assessmentInstance
    )

    // The lambdas read prevState when the response or failure arrives, not when the request
    // starts; success fills questions and question instances, failure sets error, and both end
    // loading.
    val net = assessmentInstanceApi.showStudent(
      assessmentInstance.id,
      studentId,
      assessment.id
    ).toDataResults()
      .foldData({
        prevState.copy(
          isLoading = false,
          questions = it.questions,
          questionInstances = it.questionInstances
        )
      }, {
        prevState.copy(isLoading = false, error = it)
      })

    // Emits the loading state ahead of the network result so the view shows progress at once.
    return net.startWith(nextState)
  }
}

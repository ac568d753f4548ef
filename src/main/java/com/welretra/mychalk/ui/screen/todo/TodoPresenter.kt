package com.welretra.mychalk.ui.screen.todo

import app.extensions.foldData
import app.extensions.toDataResults
import app.mvi.MviPresenter
import session.AppSession
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.data.network.AssessmentInstanceApi
import io.reactivex.Observable

class TodoPresenter(
        private val assessmentInstanceApi: AssessmentInstanceApi,
        private val session: AppSession
) : MviPresenter<TodoViewState, TodoIntents>(TodoViewState()) {

    override fun bindIntents() {
        // A reload re-fetches state.section. Because of distinctUntilChanged, sending the same
        // Double twice in a row triggers only one reload.
        val loadSectionIntent = Observable.merge(
                intent { it.loadInitialSectionIntent }.distinctUntilChanged(),

                intent { it.reloadSectionIntent }.distinctUntilChanged()
                        .map { state.section }
        ).switchMap { loadSectionWithAssessments(it) }

        val dismissErrorIntent = intent { it.dismissErrorIntent }
                .map { state.copy(error = null) }

        val updateAssessmentIntent = intent { it.updateAssessmentIntent }
                .distinctUntilChanged()
                .map { assessment: Assessment ->
                    val listAssessment = state.allAssessments.toMutableList()
                    // If no assessment has this id, the list stays as it was, but a copied state
                    // is still emitted.
                    val pos = listAssessment.indexOfFirst { it.id == assessment.id }

                    if (pos >= 0) {
                        listAssessment[pos] = assessment //replace with updated assessment
                    }
                    return@map state.copy(allAssessments = listAssessment)
                }

        subscribeUi(loadSectionIntent, dismissErrorIntent, updateAssessmentIntent)
    }

    /*
     -2 = empty section (nothing selected), nothing is loaded
     any other negative ID = search without a section id
     any non-negative ID = section id
     */
    private fun loadSectionWithAssessments(section: Section): Observable<TodoViewState> {
        // With no selected student nothing is emitted, so the state keeps its previous isLoading
        // value.
        val student = session.selectedStudent ?: return Observable.empty()

        // Only loading stops here; state.section is not set to the empty section, so a later
        // reload re-fetches the previously stored section.
        if (section.id == -2L) {
            return Observable.just(state.copy(isLoading = false))
        }

        return section.id
                .let {
                    // For example, id -5 searches with sectionId null, while id 12 searches
                    // section 12; one page of up to 10000 covers all results.
                    assessmentInstanceApi.search(
                            adminSemesterId = section.adminSemesterId,
                            studentId = student.id,
                            sectionId = if (it >= 0) it else null,
                            page = 1, perPage = 10000
                    )
                }
                .toDataResults()
                .foldData({ result ->
                    // Attach the matching instances to each assessment, newest first
                    val allAssessments = result.assessments.map {
                        // Instances are sorted by createdAt in descending order, so created times
                        // t1 < t2 end up ordered [t2, t1].
                        val instances = result.assessmentInstances
                                .filter { item -> item.assessmentId == it.id }
                                .sortedWith(Comparator { a, b ->
                                    compareValues(b.createdAt, a.createdAt)
                                })

                        return@map it.copy(
                                assessmentInstances = instances
                        )
                    }

                    // A successful load also clears any earlier error.
                    state.copy(
                            isLoading = false,
                            allAssessments = allAssessments,
                            error = null)
                },
                        {
                            // On failure the previous allAssessments stay in place beside the
                            // error.
                            state.copy(
                                    isLoading = false,
                                    error = it)
                        })
                .startWith(state.copy(
                        section = section,
                        isLoading = true))
    }

}

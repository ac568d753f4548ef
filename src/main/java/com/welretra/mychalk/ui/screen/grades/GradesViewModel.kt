/*
 * Picks a request based on the section id and publishes the outcome as a GradesViewState. Each API
 * result is folded into a loaded state or an Error, and its subscription is added to disposables.
 */
package com.welretra.mychalk.ui.screen.grades

import app.extensions.foldData
import app.extensions.toDataResults
import app.session.MyChalkSession
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.data.network.GradingPeriodApi
import com.welretra.mychalk.data.network.SectionApi
import io.reactivex.rxkotlin.addTo
import state.StateViewModel

class GradesViewModel(
    private val gradingPeriodApi: GradingPeriodApi,
    private val sectionApi: SectionApi,
    private val session: MyChalkSession
) : StateViewModel<GradesViewState>(GradesViewState.Loading) {

    fun loadGrades(section: Section) {
        // Without a selected student nothing loads, and the state stays at its initial Loading.
        val studentId = session.selectedStudent?.id ?: return
        // A positive id loads that section's grading periods. An id of -2 sets Empty. Any other
        // id, for example 0, loads every section of the semester and copies the requested
        // adminSemesterId onto each one.
        if (section.id > 0) {
            gradingPeriodApi.index(section.id, studentId)
                .toDataResults()
                .foldData(GradesViewState::LoadedGradingPeriods, GradesViewState::Error)
                .subscribe(this::setState)
                .addTo(disposables)
        } else if (section.id == -2L) {
            setState(GradesViewState.Empty)
        } else {
            // Overview of all sections
            sectionApi.index(section.adminSemesterId, studentId)
                .toDataResults()
                .foldData({ sections ->
                    GradesViewState.LoadedSections(sections.map { it.copy(adminSemesterId = section.adminSemesterId) })
                }, GradesViewState::Error)
                .subscribe(this::setState)
                .addTo(disposables)
        }
    }
}

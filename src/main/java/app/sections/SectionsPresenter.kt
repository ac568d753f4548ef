/*
 * Turns two view intents into screen states: an initial load that fetches sections for a semester
 * and student taken from the session, and a direct selection. subscribeUi merges both, records
 * each state and renders it on the main thread.
 */
package app.sections

import android.content.res.Resources
import app.extensions.foldData
import app.extensions.toDataResults
import app.mvi.MviPresenter
import app.session.MyChalkSession
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.data.network.SectionApi
import io.reactivex.Observable

class SectionsPresenter(
    private val session: MyChalkSession,
    private val sectionApi: SectionApi,
    private val resources: Resources
) : MviPresenter<MainViewState, SectionsView>(MainViewState.Initial) {

    private fun loadSections(): Observable<MainViewState> {
        val semesters = session.semesters

        // With no semesters, Section(-2) and an empty list are emitted without calling the API.
        if (semesters.isEmpty()) {
            return Observable.just(MainViewState.SectionSelected(
                    Section(-2),
                    emptyList()
            ))
        }

        // The semester marked most current wins; otherwise the first one in the session's list.
        val semester = semesters.find { it.isMostCurrent } ?: semesters.first()

        val student = session.selectedStudent

        // Without a selected student the stream completes without emitting any state.
        if (student == null) {
            return Observable.empty()
        }

        // Example: three sections give Section(-1) carrying the semester id plus all three; one
        // section gives that section copied with the semester id; a failure becomes Error.
        return sectionApi
                .index(semester.id, student.id)
                .toDataResults()
                .foldData(
                        some = {
                            when {
                                // we found no sections
                                it.isEmpty() -> MainViewState.SectionSelected(
                                    Section(-2),
                                    emptyList()
                                )
                                // we found multiple sections, so default to the overview
                                it.size >= 2 -> MainViewState.SectionSelected(
                                    Section(-1, adminSemesterId = semester.id),
                                    it
                                )
                                // we found one section, so pick that
                                else -> MainViewState.SectionSelected(
                                    it.first().copy(
                                        adminSemesterId = semester.id
                                    ),
                                    it
                                )
                            }
                        },
                        error = { MainViewState.Error(it) }
                )
    }

    override fun bindIntents() {
        // switchMap drops an unfinished load when the intent fires again, so only the latest
        // load's result is rendered.
        val loadInitialSectionIntent = intent(SectionsView::loadInitialSectionIntent)
                .switchMap { loadSections() }

        // distinctUntilChanged skips a selection equal to the previous one, comparing section and
        // list by equals.
        val selectSectionIntent = intent(SectionsView::selectSectionIntent)
                .distinctUntilChanged()
                .map<MainViewState> { (section, sections) -> MainViewState.SectionSelected(section, sections) }

        subscribeUi(
                loadInitialSectionIntent,
                selectSectionIntent
        )
    }

}

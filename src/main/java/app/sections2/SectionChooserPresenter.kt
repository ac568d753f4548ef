/*
 * Drives the section chooser screen as an MVI presenter. It emits a starting state for the most
 * current semester, then loads the selected student's sections from the API each time the view
 * picks a semester. Every load first emits a loading state, then either the fetched sections or
 * the error.
 */
package app.sections2

import app.extensions.foldData
import app.extensions.toDataResults
import app.mvi.MviPresenter
import app.session.MyChalkSession
import com.welretra.mychalk.data.models.AdminSemester
import com.welretra.mychalk.data.models.Student
import com.welretra.mychalk.data.network.SectionApi
import io.reactivex.Observable

class SectionChooserPresenter(
    private val session: MyChalkSession,
    private val sectionApi: SectionApi
) : MviPresenter<SectionChooserViewState, SectionChooserView>(SectionChooserViewState()) {

    override fun bindIntents() {
        val semesters = session.semesters
        // Without semesters or a selected student, nothing is bound, so the view gets no state
        // from this presenter.
        if (semesters.isEmpty()) return

        val student = session.selectedStudent ?: return

        // Falls back to the last semester when none is flagged most current.
        val current = semesters.firstOrNull { it.isMostCurrent }
            ?: semesters.last()

        val initialIntent = Observable.just(
            SectionChooserViewState(
                semesters = semesters,
                selectedSemester = current,
                isLoading = true
            )
        )

        // distinctUntilChanged ignores picking the same semester again. switchMap disposes an
        // older request once a newer semester arrives, so its late results cannot overwrite the
        // newer load.
        val semesterIntent: Observable<SectionChooserViewState> = intent(SectionChooserView::chooseSemesterIntent)
            .distinctUntilChanged()
            .switchMap { loadSections(student, it) }

        subscribeUi(initialIntent, semesterIntent)
    }

    /**
     * Emits a loading state for the semester first (the semester list kept), then either the
     * sections stamped with this semester's id or the error, both ending the loading.
     */
    private fun loadSections(
        student: Student,
        semester: AdminSemester
    ): Observable<SectionChooserViewState> =
        sectionApi.index(semester.id, student.id)
            .toDataResults()
            .foldData(
                some = { sections ->
                    state.copy(
                        isLoading = false,
                        sections = sections.map { it.copy(adminSemesterId = semester.id) }
                    )
                },
                error = { e ->
                    state.copy(isLoading = false, error = e)
                }
            )
            .startWith(SectionChooserViewState(semesters = state.semesters, isLoading = true, selectedSemester = semester))
}

/*
 * Turns the view's intents into SyteZaViewState updates for section loading, error dismissal and
 * replacing a single assessment. Initial and reload requests merge into one stream, and switchMap
 * drops any in-flight load when a new one starts. Each load first emits a loading state carrying
 * the section, then a state holding either the fetched assessments or the error.
 */
package app.syteza

import app.extensions.foldData
import app.extensions.toDataResults
import app.mvi.MviPresenter
import app.session.MyChalkSession
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.data.network.AssessmentInstanceApi
import io.reactivex.Observable

class AssessmentPresenter(
    private val assessmentInstanceApi: AssessmentInstanceApi,
    private val session: MyChalkSession
) : MviPresenter<SyteZaViewState, AssessmentIntents>(SyteZaViewState()) {
    override fun bindIntents() {
        val loadInitialSectionIntent = intent { it.loadInitialSectionIntent }
            .distinctUntilChanged()

        // Only a changed number triggers a reload, which re-fetches whatever section the current
        // state holds.
        val reloadSectionIntent = intent { it.reloadSectionIntent }
            .distinctUntilChanged()
            .map { state.section }

        val loadSectionIntent = Observable.merge(loadInitialSectionIntent, reloadSectionIntent)
            .switchMap { loadSectionAssessments(it) }

        val dismissErrorIntent = intent { it.dismissErrorIntent }
            .map {
                state.copy(error = null)
            }

        // Replaces the assessment with the same id in a copied list; if none matches or no list is
        // loaded yet, the state is copied unchanged.
        val updateAssessmentIntent = intent { it.updateAssessmentIntent }
            .distinctUntilChanged()
            .map { assessment ->
                val assessments = state.assessments?.toMutableList()
                val index = assessments?.indexOfFirst { it.id == assessment.id } ?: -1

                if (index >= 0) {
                    assessments?.set(index, assessment)
                }

                state.copy(assessments = assessments)
            }

        subscribeUi(loadSectionIntent, dismissErrorIntent, updateAssessmentIntent)
    }

    private fun loadSectionAssessments(section: Section): Observable<SyteZaViewState> {
        // With no selected student the load emits nothing, not even a loading state.
        val student = session.selectedStudent ?: return Observable.empty()

        // A section id of -2 skips the request and only clears the loading flag.
        if (section.id == -2L) {
            return Observable.just(state.copy(isLoading = false))
        }

        // Negative section ids are sent as null.
        return assessmentInstanceApi.search(
            section.adminSemesterId,
            student.id,
            section.id.takeUnless { it < 0 },
            1,
            10_000
        )
            .toDataResults()
            .foldData({ searchResult ->
                val assessments = searchResult.assessments.map { assessment ->
                    val instances = searchResult.assessmentInstances.filter { it.assessmentId == assessment.id }
                        .sortedByDescending { it.createdAt }

                    // Each assessment keeps only its own instances, newest createdAt first, which
                    // is why the adapter reads the first instance.
                    assessment.copy(assessmentInstances = instances)
                }

                state.copy(isLoading = false, assessments = assessments, error = null)
            }, { error ->
                state.copy(isLoading = false, error = error)
            })
            .startWith(state.copy(section = section, isLoading = true))
    }
}

package com.welretra.mychalk.ui.screen.main.studentswitcher

import android.content.res.Resources
import com.welretra.mychalk.data.models.AdminSemester
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.data.models.Student
import com.welretra.mychalk.data.network.AdminSemesterApi
import com.welretra.mychalk.data.network.SectionApi
import app.extensions.foldData
import app.extensions.mapSuccess
import app.extensions.switchMapResults
import app.extensions.toDataResults
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import app.core.DataResult
import app.session.MyChalkSession
import state.StateViewModel

class StudentSwitcherViewModel(
  private val session: MyChalkSession,
  private val adminSemesterApi: AdminSemesterApi,
  private val sectionApi: SectionApi,
  private val resources: Resources,
) : StateViewModel<StudentSwitcherViewState>(StudentSwitcherViewState.Idle) {

  fun clear() {
    setState(StudentSwitcherViewState.Idle)
  }

  fun selectStudent(student: Student) {
    // Loading carries the student so the UI can show whose data is pending before either request
    // answers.
    setState(StudentSwitcherViewState.Loading(student))

    adminSemesterApi.index(student.id)
      .toDataResults()
      .switchMapResults<List<AdminSemester>, Pair<Section, List<Section>>> { semesters ->
        loadSections(semesters, student)
      }
      .foldData(
        some = { (selected, sections) ->
          StudentSwitcherViewState.SwitchStudent(selected, sections)
        },
        error = { error -> StudentSwitcherViewState.Error(error) },
      )
      .subscribe { state -> setState(state) }
      .addTo(disposables)
  }

  private fun loadSections(
    semesters: List<AdminSemester>,
    student: Student
  ) : Observable<DataResult<Pair<Section, List<Section>>>> {
      // No semesters: the session switches to the student with no semesters, and the placeholder
      // section with id -2 is selected
      if (semesters.isEmpty()) {
        session.semesters = semesters
        session.selectStudent(student.id)
        return Observable.just(
          DataResult.Some(Pair(Section(id = -2), emptyList())),
        )
      }
      val mostCurrentSemester = semesters.firstOrNull { it.isMostCurrent }
      // When no semester is flagged most current, the first one in the list is used, so a
      // non-empty list always yields a semester.
      val selectedSemester = mostCurrentSemester ?: semesters.first()
      // Fetch sections for the selected semester
      return sectionApi.index(selectedSemester.id, student.id)
        .toDataResults()
        .mapSuccess { sections ->
          session.semesters = semesters
          // With semesters, the session switches only after the section fetch succeeds. An error
          // from either request leaves the previous student and semesters in the session.
          session.selectStudent(student.id)

          // Tag each section with the selected semester; with several sections
          // the overview (id -1) is selected, an empty list gets the id -2 placeholder.
          if (sections.isEmpty()) {
            DataResult.Some(Pair(Section(id = -2), emptyList()))
          } else {
            // Every section is tagged with the semester it was fetched for. With semester 7, each
            // section gets adminSemesterId 7 whatever the server sent.
            val fixed = sections.map { it.copy(adminSemesterId = selectedSemester.id) }
            // Two or more sections select a synthetic overview section with id -1 in that
            // semester. A single section is selected directly.
            val selected =
              if (sections.size >= 2) Section(
                id = -1,
                adminSemesterId = selectedSemester.id
              )
              else fixed.first()
            DataResult.Some(Pair(selected, fixed))
          }
        }
  }
}

/*
 * States of the student switch flow: idle, loading a given student, failed with a throwable, or
 * switched with a selected section and the section list.
 */
package com.welretra.mychalk.ui.screen.main.studentswitcher

import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.data.models.Student

sealed class StudentSwitcherViewState {
  object Idle : StudentSwitcherViewState()
  data class Loading(val student: Student) : StudentSwitcherViewState()
  data class Error(val throwable: Throwable) : StudentSwitcherViewState()
  data class SwitchStudent(val section: Section, val sections: List<Section>) : StudentSwitcherViewState()
}

/*
 * Builds the student switcher rows with Epoxy: one row per student, flagged when it is the
 * selected student or the one being loaded, followed by a single add-student row. Row clicks are
 * passed to the owning fragment.
 */
package com.welretra.mychalk.ui.screen.main.studentswitcher

import adapter.AddStudentItem
import adapter.StudentItem
import com.airbnb.epoxy.EpoxyController
import com.welretra.mychalk.data.models.Student

class StudentSwitcherController(
    private val fragment: StudentSwitcherFragment,
    private val students: List<Student>,
    private val selectedStudent: Student?,
    private val isStudent: Boolean
) : EpoxyController() {

    /**
     * Set by the fragment before it asks for a rebuild; while it is non-null, taps on student rows
     * are ignored.
     */
    var loadingStudent: Student? = null

    override fun buildModels() {
        students.forEach { student ->
            StudentItem(
                student,
                student == selectedStudent,
                student == loadingStudent
            )
                .withClickListener { _ ->
                    if (loadingStudent == null) {
                        fragment.switchStudent(student)
                    }
                }
                .id("student", student.id)
                .addTo(this)
        }

        AddStudentItem(isStudent)
            .withClickListener { _ -> fragment.openVerifyOptions() }
            .id("add student")
            .addTo(this)
    }

}

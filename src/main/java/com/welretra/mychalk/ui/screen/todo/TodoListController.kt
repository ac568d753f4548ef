package com.welretra.mychalk.ui.screen.todo

import com.airbnb.epoxy.EpoxyController
import com.welretra.mychalk.data.models.Assessment
import todo.TodoAssessmentModel
import todo.TodoHeaderModel

class TodoListController(private val todoFragment: TodoFragment) : EpoxyController() {
    var overdueAssessments: List<Assessment> = listOf()
    var availableAssessments: List<Assessment> = listOf()
    var upcomingAssessments: List<Assessment> = listOf()

    /**
     * Empty groups add neither header nor rows; for example, 2 overdue and 0 available gives an
     * overdue header showing 2 and two rows, then the upcoming group if any.
     */
    override fun buildModels() {
        if (overdueAssessments.isNotEmpty()) {
            TodoHeaderModel(TodoHeaderModel.HeaderType.OVERDUE, overdueAssessments.size)
                .id("overdue header")
                .addTo(this)
            overdueAssessments.forEach(this::createAssessmentModel)
        }

        if (availableAssessments.isNotEmpty()) {
            TodoHeaderModel(TodoHeaderModel.HeaderType.AVAILABLE, availableAssessments.size)
                .id("available header")
                .addTo(this)
            availableAssessments.forEach(this::createAssessmentModel)
        }

        if (upcomingAssessments.isNotEmpty()) {
            TodoHeaderModel(TodoHeaderModel.HeaderType.UPCOMING, upcomingAssessments.size)
                .id("upcoming header")
                .addTo(this)
            upcomingAssessments.forEach(this::createAssessmentModel)
        }
    }

    /**
     * IDs pair "assessment" with the assessment id so Epoxy can match a row across rebuilds.
     */
    private fun createAssessmentModel(assessment: Assessment) {
        TodoAssessmentModel(assessment)
            .withClickListener { _ -> todoFragment.openAssessment(assessment) }
            .id("assessment", assessment.id)
            .addTo(this)
    }
}

/*
 * Describes one to-do list row for an assessment: the base class receives the row layout and its
 * binding factory, and bind fills in the name and due-date text. Equality and hashing rest on the
 * assessment alone.
 */
package todo

import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.databinding.ListItemTodoAssessmentBinding

class TodoAssessmentModel(private val assessment: Assessment) :
    ViewBindingModelWithFactory<ListItemTodoAssessmentBinding>(
        R.layout.list_item_todo_assessment,
        ListItemTodoAssessmentBinding::bind,
    ) {

    override fun bind(holder: ViewBindingHolder<ListItemTodoAssessmentBinding>) {
        super.bind(holder)
        holder.binding.assessmentName.text = assessment.name
        // The due-date text comes from the assessment itself, formatted with the resources of the
        // bound row's root view.
        holder.binding.assessmentDueDate.text = assessment.getDueDateText(holder.binding.root.resources)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodoAssessmentModel) return false
        if (assessment != other.assessment) return false

        return true
    }

    override fun hashCode(): Int {
        return assessment.hashCode()
    }

    override fun toString(): String {
        return "TodoAssessmentModel(assessment=$assessment)"
    }
}

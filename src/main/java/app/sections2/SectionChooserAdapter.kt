/*
 * Shows selectable sections in a RecyclerView and hands the tapped one back to the chooser
 * activity through finishWithSection. When there are at least two sections, an extra first row
 * stands for selecting all of them. That row is a synthetic Section with a negative id, and bind
 * tells the two kinds of row apart by the sign of the id. Whenever the header is shown, adapter
 * positions are shifted by one relative to the list.
 */
package app.sections2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTitleBinding
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.ui.screen.main.sectionchooser.SectionChooserActivity

class SectionChooserAdapter(
    private val activity: SectionChooserActivity,
    private val sections: List<Section>
) : RecyclerView.Adapter<SectionChooserAdapter.SectionViewHolder>() {

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ConstraintTitleBinding.bind(itemView)

        fun bind(section: Section) {
            binding.root.setOnClickListener { activity.finishWithSection(section) }

            // A negative id marks the select-all row. The separator is made invisible rather than
            // gone, so its space in the layout stays.
            if (section.id < 0) {
                binding.subtitleText.text = binding.root.context.getString(R.string.select_all)
                binding.titleText.isVisible = false
                binding.separator.isInvisible = true
            } else {
                binding.subtitleText.text = section.subjectName
                binding.titleText.text = binding.root.context.getString(
                    R.string.selected_section_template,
                    section.name,
                    section.teacher.name
                )
                binding.titleText.isVisible = true
                binding.separator.isVisible = true
                // Section colors are stored without the leading hash. parseColor throws if the
                // result is not a valid color string.
                val color = Color.parseColor("#${section.color}")
                (binding.separator.background as? GradientDrawable)?.setColor(color)
            }
        }

    }

    private val showHeader = sections.size >= 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_classbook_select_subject, parent, false
        )
        return SectionViewHolder(v)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = if (showHeader) {
            if (position == 0) {
                // The header only exists with two or more sections, so last() has an element to
                // return here.
                Section(
                    id = -1,
                    adminSemesterId = sections.last().adminSemesterId
                )
            } else {
                sections[position - 1]
            }
        } else {
            sections[position]
        }

        holder.bind(section)
    }

    /**
     * For example, three sections give four rows (the header plus three), one section gives one
     * row, and an empty list gives none.
     */
    override fun getItemCount(): Int = sections.size + (if (showHeader) 1 else 0)

}

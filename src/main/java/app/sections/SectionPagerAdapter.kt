/*
 * Supplies four fixed pages to a state-keeping fragment pager, handing the current section, and
 * for two pages the section list, to each fragment through its arguments bundle.
 */
package app.sections

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.ui.screen.syteza.SyteZaFragment
import com.welretra.mychalk.ui.screen.grades.GradesFragment
import com.welretra.mychalk.ui.screen.profile.ProfileFragment
import com.welretra.mychalk.ui.screen.todo.TodoFragment

class SectionPagerAdapter(
    fragmentManager: FragmentManager,
    sections: List<Section>,
    section: Section
) :
        FragmentStatePagerAdapter(fragmentManager) {

    var sections: List<Section> = sections

    var section: Section = section
        set(value) {
            field = value
            // With getItemPosition returning POSITION_NONE, this makes the pager drop its existing
            // fragments and call getItem again with the new section.
            notifyDataSetChanged()
        }

    /**
     * Each call builds a new fragment from the section and sections current at that moment; the
     * list is copied into an ArrayList for the bundle.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SyteZaFragment().apply {
            arguments = bundleOf(
                    "section" to section,
                    "sections" to (sections.toMutableList() as ArrayList<Section>)
            )
        }
        1 -> GradesFragment().apply {
            arguments = bundleOf(
                    "section" to section
            )
        }
        2 -> TodoFragment().apply {
            arguments = bundleOf(
                    "section" to section,
                    "sections" to (sections.toMutableList() as ArrayList<Section>)
            )
        }
        3 ->  ProfileFragment()
        else -> Fragment()
    }

    override fun getCount(): Int = 4

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}

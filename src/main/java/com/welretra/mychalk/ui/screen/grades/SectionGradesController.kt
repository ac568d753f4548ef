/*
 * Builds the section overview: a fixed header row from item_grades_header, then one row per
 * section. Tapping a row hands that section and the full list to GradesFragment.openSection.
 */
package com.welretra.mychalk.ui.screen.grades

import com.airbnb.epoxy.AsyncEpoxyController
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Section
import epoxy.LayoutModel
import grades.SectionGradeModel

class SectionGradesController(
    private val fragment: GradesFragment,
    private val sections: List<Section>,
) : AsyncEpoxyController() {

    override fun buildModels() {
        HeaderModel().id("header").addTo(this)
        sections.forEach { section ->
            SectionGradeModel(section)
                .withClickListener { fragment.openSection(section, sections) }
                .id("section", section.id)
                .addTo(this)
        }
    }

    private class HeaderModel : LayoutModel(R.layout.item_grades_header)
}

/*
 * Holds a subject with its standard group instances and sections, and can produce an edited copy.
 */
package com.welretra.android.shared.data.models

data class NewSubject(
    val id: Long = 0,
    val name: String = "",
    val color: String = "",
    val isTeaching: Boolean = true,
    val semesterId: Long = 0,
    val standardGroupInstances: List<NewStandardGroupInstance> = emptyList(),
    val sections: List<NewSection> = emptyList()
) {
    /**
     * Unlike name and color, sections does not default to the current list, so a call that omits
     * it returns a copy with no sections.
     */
    fun update(
        name: String = this.name,
        color: String = this.color,
        sections: List<NewSection> = emptyList()
    ) : NewSubject {
        return copy(name = name, color = color, sections = sections)
    }
}

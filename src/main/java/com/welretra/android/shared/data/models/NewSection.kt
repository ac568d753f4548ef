/*
 * Holds a section's ids, colour and names. update returns a copy with a new name and colour, and
 * the original stays unchanged.
 */
package com.welretra.android.shared.data.models

data class NewSection(
    val id: Long = 0L,
    val subjectId: Long = 0L,
    val semesterId: Long = 0L,
    val color: String = "",
    val name: String = "",
    val prettyName: String = "",
    val subjectName: String = "",
    val isTeaching: Boolean = true
) {
    fun update(name: String, color: String): NewSection {
        return copy(name = name, color = color)
    }
}

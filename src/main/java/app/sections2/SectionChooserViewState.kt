/*
 * Immutable state of the section chooser. A null sections value means nothing has been loaded,
 * which is distinct from an empty result list.
 */
package app.sections2

import com.welretra.mychalk.data.models.AdminSemester
import com.welretra.mychalk.data.models.Section

data class SectionChooserViewState(
    val semesters: List<AdminSemester> = emptyList(),
    val selectedSemester: AdminSemester = AdminSemester(),
    val isLoading: Boolean = true,
    val sections: List<Section>? = null,
    val error: Throwable? = null
)

/*
 * Screen state: the section, loading flag, assessments (null before any load) and the last error.
 */
package app.syteza

import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Section

data class SyteZaViewState(
    val section: Section = Section(),
    val isLoading: Boolean = true,
    val assessments: List<Assessment>? = null,
    val error: Throwable? = null
)

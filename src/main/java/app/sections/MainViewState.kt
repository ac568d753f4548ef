/*
 * Closed set of sections-screen states: nothing loaded yet, a chosen section with its list, or a
 * load failure.
 */
package app.sections

import com.welretra.mychalk.data.models.Section

sealed class MainViewState {

    object Initial : MainViewState()

    data class SectionSelected(
        val section: Section,
        val sections: List<Section>
    ) : MainViewState()

    data class Error(
        val throwable: Throwable
    ) : MainViewState()

}

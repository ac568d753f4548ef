/*
 * Lists every state the grades screen renders. Empty and Loading carry no data, the two loaded
 * states carry their lists, and Error carries the failure.
 */
package com.welretra.mychalk.ui.screen.grades

import com.welretra.mychalk.data.models.GradingPeriod
import com.welretra.mychalk.data.models.Section

sealed class GradesViewState {
    object Empty : GradesViewState()
    object Loading : GradesViewState()
    data class LoadedGradingPeriods(val gradingPeriods: List<GradingPeriod>) : GradesViewState()
    data class LoadedSections(val sections: List<Section>) : GradesViewState()
    data class Error(val throwable: Throwable) : GradesViewState()
}

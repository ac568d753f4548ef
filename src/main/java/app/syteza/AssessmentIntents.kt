/*
 * Declares the user-action streams a view exposes to the assessment presenter, on top of rendering
 * SyteZaViewState.
 */
package app.syteza

import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Section
import io.reactivex.Observable

interface AssessmentIntents : ViewStateRenderer<SyteZaViewState> {
    val loadInitialSectionIntent: Observable<Section>
    val reloadSectionIntent: Observable<Double>

    val updateAssessmentIntent: Observable<Assessment>

    val dismissErrorIntent: Observable<Unit>
}

/*
 * View contract: emits an initial-load trigger and chosen section-with-list pairs, and renders
 * MainViewState values.
 */
package app.sections

import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.Section
import io.reactivex.Observable

interface SectionsView : ViewStateRenderer<MainViewState> {

    val loadInitialSectionIntent: Observable<Unit>
    val selectSectionIntent: Observable<Pair<Section, List<Section>>>

}

package com.welretra.mychalk.ui.screen.todo

import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Section
import io.reactivex.Observable

interface TodoIntents : ViewStateRenderer<TodoViewState> {
    val loadInitialSectionIntent: Observable<Section>
    /**
     * Its values only filter out repeats; the presenter reloads whatever section the state holds.
     */
    val reloadSectionIntent: Observable<Double>
    val dismissErrorIntent: Observable<Unit>
    val updateAssessmentIntent: Observable<Assessment>
}

/*
 * The view renders chooser states and emits each semester the user selects as an intent.
 */
package app.sections2

import app.mvp.ViewStateRenderer
import com.welretra.mychalk.data.models.AdminSemester
import io.reactivex.Observable

interface SectionChooserView : ViewStateRenderer<SectionChooserViewState> {
    val chooseSemesterIntent: Observable<AdminSemester>
}

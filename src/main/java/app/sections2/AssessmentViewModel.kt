/*
 * Shares an observable assessment list through a ViewModel, which outlives configuration changes.
 */
package app.sections2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welretra.mychalk.data.models.Assessment

class AssessmentViewModel : ViewModel() {
    val assessments = MutableLiveData<List<Assessment>>()
}

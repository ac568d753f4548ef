/*
 * Base ViewModel holding one view state: subclasses call setState, which updates state and posts
 * it to liveState, and add Rx subscriptions to disposables, which onCleared disposes.
 */
package state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable as DisposableBag

abstract class StateViewModel<VS>(private val initialState: VS) : ViewModel() {

    protected val disposables = DisposableBag()

    private val _liveState = MutableLiveData<VS>()
    @Volatile
    protected var state: VS = initialState
        private set

    val liveState: LiveData<VS>
        get() = _liveState

    init {
        // setValue makes the initial state readable at once, which requires construction on the
        // main thread.
        _liveState.value = initialState
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    protected fun setState(value: VS) {
        state = value
        // postValue lets setState run off the main thread, while state changes at once; observers
        // get it later and only the last of rapid posts.
        _liveState.postValue(value)
    }

}

/*
 * Builds ViewModels that need a SavedStateHandle by resolving them from a Koin scope; the handle
 * is bundled with the caller's parameters into SavedStateParams and handed to the definition.
 */
package viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.state.SavedStateParams
import app.viewmodel.ViewModelParameters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScopedSavedStateViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    val parameters: ViewModelParameters<T>
) : AbstractSavedStateViewModelFactory(
    parameters.savedState ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    parameters.bundle
) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Resolves parameters.clazz rather than modelClass, so the cast to T holds only when the
        // two match.
        return scope.get<Any>(parameters.clazz, parameters.qualifier) {
            val holder = parameters.parametersFactory?.invoke()
                ?: ParametersHolder()

            SavedStateParams.create(handle, holder)
        } as T
    }

}

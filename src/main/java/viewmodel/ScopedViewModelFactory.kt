/*
 * Resolves the ViewModel from a Koin scope by the configured class, qualifier and parameters
 * factory, ignoring modelClass and casting the result unchecked.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelParameters
import org.koin.core.scope.Scope

class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameters<T>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get<Any>(parameters.clazz, parameters.qualifier, parameters.parametersFactory) as T
    }

}

/*
 * Bundles what a view model lookup needs: class, optional qualifier, lazily built parameters,
 * optional bundle and saved-state owner, and the owning store.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val parametersFactory: (() -> ParametersHolder)?,
    val bundle: Bundle?,
    val viewModelStore: ViewModelStore,
    val savedState: SavedStateRegistryOwner?
)

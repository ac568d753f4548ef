/*
 * Extends Koin's ParametersHolder so a SavedStateHandle can be resolved by type next to the
 * ordinary parameter values. Factory.create copies an existing holder's values.
 */
package app.state

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

class SavedStateParams(
    private val state: SavedStateHandle,
    values: MutableList<Any?>
) : ParametersHolder(values) {

    /**
     * A request for SavedStateHandle returns the stored handle. Any other class falls back to the
     * normal value lookup.
     */
    override fun <T> getOrNull(clazz: KClass<*>): T? =
        when (clazz) {
            SavedStateHandle::class -> state as T
            else -> super.getOrNull(clazz)
        }

    companion object Factory {
        fun create(state: SavedStateHandle, params: ParametersHolder): SavedStateParams {
            return SavedStateParams(state, params.values.toMutableList())
        }
    }
}

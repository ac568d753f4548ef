package app.state

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

class SavedStateParams(
    private val state: SavedStateHandle,
    values: List<Any>
) : ParametersHolder(values) {

    override fun <T : Any> get(clazz: KClass<T>): T =
        when (clazz) {
            // A SavedStateHandle request gets the wrapped handle; every other type is resolved
            // from the passed values.
            SavedStateHandle::class -> state as T
            else -> super.get(clazz)
        }

    companion object Factory {
        fun create(state: SavedStateHandle, params: ParametersHolder): SavedStateParams {
            return SavedStateParams(state, params.values)
        }
    }
}

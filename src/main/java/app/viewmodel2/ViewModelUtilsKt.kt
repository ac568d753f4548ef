package app.viewmodel2

import java.util.WeakHashMap
import org.koin.core.definition.BeanDefinition

/**
 * Koin 3.1's bean definitions keep no properties of their own (the "isViewModel" flag lived in
 * them in Koin 3.0), so the flag is kept beside each definition.
 */
private val definitionProperties = WeakHashMap<BeanDefinition<*>, MutableMap<String, Any>>()

private fun BeanDefinition<*>.properties(): MutableMap<String, Any> = definitionProperties.getOrPut(this) { mutableMapOf() }

private fun MutableMap<String, Any>.setProperty(key: String, value: Any) = put(key, value)

/**
 * Marks the bean definition as a view model.
 */
fun BeanDefinition<*>.setIsViewModel() {
    // Only writes the flag; any later call overwrites the same "isViewModel" key.
    properties().setProperty("isViewModel", true)
}

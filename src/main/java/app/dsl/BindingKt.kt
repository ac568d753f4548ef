/*
 * Appends a class to a definition's secondary types for chaining.
 */
package app.dsl

import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass

fun <T> BeanDefinition<T>.bind(clazz: KClass<*>): BeanDefinition<T> {
    secondaryTypes = secondaryTypes + clazz
    return this
}

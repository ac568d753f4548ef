/*
 * Caches each class's JVM name in a thread-safe map, so it is computed once per class.
 */
package app.typename

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

val KClass<*>.fullName: String
    get() = cache[this] ?: saveCache()

fun KClass<*>.saveCache(): String {
    val name = java.name
    cache[this] = name
    return name
}

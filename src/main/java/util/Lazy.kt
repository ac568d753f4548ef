/*
 * Shadows Kotlin's lazy by delegating to kotlin.lazy, which defaults to synchronized
 * initialization.
 */
package util

fun <T> lazy (initializer: () -> T): Lazy<T> = kotlin.lazy (initializer)

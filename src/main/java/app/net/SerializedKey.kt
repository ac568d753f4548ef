/*
 * Names the JSON field JsonConverterFactory wraps or reads a value under.
 */
package app.net

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializedKey(val key: String)

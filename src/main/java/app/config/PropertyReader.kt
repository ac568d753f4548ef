/*
 * Reads an integer system property, falling back to the default when unreadable.
 */
package app.config

internal object PropertyReader {
	fun readInt(name: String, defaultValue: Int): Int {
		val value = try {
			System.getProperty("io.ktor.utils.io.$name")
		} catch (ex: SecurityException) {
			null
		}
		return value?.toIntOrNull() ?: defaultValue
	}
}

/*
 * Reads a String by key on every access, uses the default when it is absent, and maps the result
 * through transform.
 */
package app.extensions

import android.os.Bundle
import kotlin.reflect.KProperty

class StringDelegate<R>(
  private val getBundle: () -> Bundle,
  private val key: String,
  private val defaultValue: String,
  private val transform: (String) -> R
) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): R =
    transform(getBundle().getString(key, defaultValue))
}

/*
 * Read-only delegate that fetches a Long from a lazily supplied bundle on every access and maps it
 * through transform.
 */
package app.extensions

import android.os.Bundle
import kotlin.reflect.KProperty

class LongDelegate<R>(
  private val getBundle: () -> Bundle,
  private val key: String,
  private val defaultValue: Long,
  private val transform: (Long) -> R
) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): R =
    transform(getBundle().getLong(key, defaultValue))
}

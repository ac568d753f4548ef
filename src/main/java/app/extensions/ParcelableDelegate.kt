/*
 * Reads a Parcelable by key on every access and uses the default when it is absent. If both are
 * null, error throws IllegalStateException naming the key.
 */
package app.extensions

import android.os.Bundle
import android.os.Parcelable
import kotlin.reflect.KProperty

class ParcelableDelegate<T : Parcelable, R>(
  private val getBundle: () -> Bundle,
  private val key: String,
  private val defaultValue: T?,
  private val transform: (T) -> R
) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): R {
    val parcelable = getBundle().getParcelable<T>(key)
    return transform(parcelable ?: defaultValue ?: error("Missing required key: $key"))
  }
}

/*
 * Reads a Parcelable ArrayList by key on every access and passes it to transform, or passes the
 * default list when the key is absent.
 */
package app.extensions

import android.os.Bundle
import android.os.Parcelable
import kotlin.reflect.KProperty

class ParcelableListDelegate<T : Parcelable, R>(
  private val getBundle: () -> Bundle,
  private val key: String,
  private val defaultValue: List<T>,
  private val transform: (List<T>) -> R
) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): R {
    val parcelableArrayList = getBundle().getParcelableArrayList<T>(key)
    return transform(parcelableArrayList ?: defaultValue)
  }
}

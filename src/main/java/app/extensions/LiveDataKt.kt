/*
 * Observes LiveData with this owner's lifecycle, passing a plain lambda as the Observer.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(data: LiveData<T>, observer: (T) -> Unit) {
  data.observe(this, Observer(observer))
}

/*
 * Property-delegate factories that read an activity's intent extras or a fragment's arguments by
 * key, with a default value and a transform applied on every read. Activity variants require the
 * extras bundle to exist. Fragment variants fall back to an empty bundle, so missing arguments
 * behave like missing keys.
 */
package app.extensions

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import io.reactivex.Observable

fun Activity.bindActivityLong(key: String, defaultValue: Long = 0) = LongDelegate(
  { intent.extras!! }, key, defaultValue, LongJustMapper::toObservable
)

fun <T : Parcelable> Fragment.bindFragmentParcelable(key: String, parcelable: T? = null) = ParcelableDelegate(
  { arguments ?: Bundle.EMPTY }, key, parcelable, { it }
)

/**
 * The value is wrapped in a single-item Observable each time the property is read.
 */
fun <T : Parcelable> Fragment.bindFragmentParcelableObservable(key: String, parcelable: T? = null) = ParcelableDelegate(
  { arguments ?: Bundle.EMPTY }, key, parcelable, { Observable.just(it) }
)

fun <T : Parcelable> Fragment.bindFragmentParcelableList(key: String, defaultValue: List<T> = emptyList()) = ParcelableListDelegate(
  { arguments ?: Bundle.EMPTY }, key, defaultValue, { it }
)

fun <T : Parcelable> Activity.bindActivityParcelable(key: String, parcelable: T? = null) = ParcelableDelegate(
  { intent.extras!! }, key, parcelable, { it }
)

fun Fragment.bindFragmentString(key: String, defaultValue: String = "") = StringDelegate(
  { arguments ?: Bundle.EMPTY }, key, defaultValue, FragmentStringIdentity
)

fun Activity.bindActivityString(key: String, defaultValue: String = "") = StringDelegate(
  { intent.extras!! }, key, defaultValue, ActivityStringIdentity
)

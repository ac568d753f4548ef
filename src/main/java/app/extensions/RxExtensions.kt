/*
 * Subscription helpers that move emissions to the Android main thread before running the callback,
 * and return the Disposable for the caller to dispose.
 */
package app.extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.subscribeMain(action: () -> Unit): Disposable = observeOn(AndroidSchedulers.mainThread()).subscribe { action() }

fun <T> Observable<T>.subscribeMainWith(action: (T) -> Unit): Disposable = observeOn(AndroidSchedulers.mainThread()).subscribe(action)

fun <T1, T2> Observable<Pair<T1, T2>>.subscribeMainPairs(action: (T1, T2) -> Unit): Disposable = observeOn(AndroidSchedulers.mainThread()).subscribe { action(it.first, it.second) }

fun Observable<Boolean>.subscribeMainBoolean(trueAction: () -> Unit, falseAction: () -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe { if (it) trueAction() else falseAction() }

/**
 * Side effect only: each item runs action on the main thread through its own new subscription,
 * while the returned stream keeps emitting on the upstream thread.
 */
fun <T> Observable<T>.bindOnNext(action: () -> Unit): Observable<T> = doOnNext { Observable.just(it).subscribeMain(action) }

/*
 * Wraps a Long in a single-item Observable for activity long delegates.
 */
package app.extensions

import io.reactivex.Observable

object LongJustMapper {
  fun toObservable(it: Long): Observable<Long> = Observable.just(it)
}

/*
 * Folds DataResult streams into a single value type for each emitted item.
 */
package app.extensions

import app.core.DataResult
import io.reactivex.Observable

/**
 * Both Some and None call done, so only Error reaches error.
 */
fun <T, R> Observable<DataResult<T>>.foldResult(
  done: () -> R,
  error: (Throwable) -> R
): Observable<R> {
  return map {
    when (it) {
      is DataResult.Error -> error(it.throwable)
      else -> done()
    }
  }
}

fun <T, R> Observable<DataResult<T>>.foldData(
  some: (T) -> R,
  error: (Throwable) -> R
): Observable<R> {
  // None is reported as an error with the message "No data returned".
  return map {
    when (it) {
      is DataResult.Error -> error(it.throwable)
      is DataResult.Some -> some(it.data)
      is DataResult.None -> error(Throwable("No data returned"))
    }
  }
}

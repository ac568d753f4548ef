/*
 * Turns Retrofit responses into DataResult values and splits or chains DataResult streams.
 * toDataResults runs first and turns failures into DataResult.Error values instead of stream
 * errors. The stream helpers then filter or transform those values downstream.
 */
package app.extensions

import app.core.DataResult
import app.datetime.BaseApplication
import com.welretra.android.shared.data.models.ServerError
import com.welretra.android.shared.util.ServerErrorException
import com.welretra.android.shared.util.UnknownNetworkErrorException
import com.welretra.android.shared.util.UserErrorException
import io.reactivex.Observable
import retrofit2.Response

fun <R> Observable<DataResult<R>>.someStream(): Observable<R> {
  return filter {
    it is DataResult.Some
  }.map {
    (it as DataResult.Some).data
  }
}

/**
 * Any Some or None passes the filter and becomes None; only Error values are dropped.
 */
fun <R> Observable<DataResult<R>>.noneStream(): Observable<DataResult.None> {
  return filter {
    it !is DataResult.Error
  }.map {
    DataResult.None
  }
}

fun <R> Observable<DataResult<R>>.errorStream(): Observable<Throwable> {
  return filter {
    it is DataResult.Error
  }.map {
    (it as DataResult.Error).throwable
  }
}

/**
 * Only Some values reach the mapper; Error and None pass through unchanged.
 */
fun <T, R> Observable<DataResult<T>>.mapSuccess(mapper: (T) -> DataResult<R>): Observable<DataResult<R>> {
  return map {
    when (it) {
      is DataResult.Some -> mapper(it.data)
      is DataResult.Error -> it
      is DataResult.None -> it
    }
  }
}

/**
 * switchMap drops the previous inner stream when a new item arrives, so only the latest Some is
 * followed.
 */
fun <T, R> Observable<DataResult<T>>.switchMapResults(mapper: (T) -> Observable<DataResult<R>>): Observable<DataResult<R>> {
  return switchMap {
    when (it) {
      is DataResult.Some -> mapper(it.data)
      is DataResult.Error -> Observable.just(it)
      is DataResult.None -> Observable.just(it)
    }
  }
}

fun <R, T : Response<R>> Observable<T>.toDataResults(): Observable<DataResult<R>> {
  return map<DataResult<R>> { result ->
    if (result.isSuccessful) {
      val body = result.body()
      // A successful response with no body becomes None rather than Some.
      if (body == null) {
        DataResult.None
      } else {
        DataResult.Some(body)
      }
    } else {
      // If the error body is absent or fails to parse, the message stays generic with the status
      // code.
      var errorString = "An unknown error occurred (${result.code()})"
      val errorBody = result.errorBody()
      if (errorBody != null) {
        try {
          errorString = BaseApplication.instance.gson.fromJson(errorBody.string(), ServerError::class.java).error
        } catch (ex: Exception) {
          // keep the generic message when the body can't be parsed
        }
      }
      when {
        // For example, 503 and 404 give a server error, 403 a user error, and 400 an unknown
        // network error.
        result.code() >= 500 || result.code() == 404 -> DataResult.Error(ServerErrorException(errorString))
        result.code() > 400 -> DataResult.Error(UserErrorException(errorString))
        else -> DataResult.Error(UnknownNetworkErrorException(errorString))
      }
    }
  }.onErrorReturn {
    // Any exception raised upstream, including network failures, is emitted as an Error item.
    DataResult.Error(it)
  }
}

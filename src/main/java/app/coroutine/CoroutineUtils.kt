@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineUtils {
  /**
   * Starts or resumes continuations through their interceptor with cancellation-aware resumption.
   * Any exception thrown while doing so is sent to a second continuation as a failure rather than
   * propagated.
   */
  fun resumeWithValue(continuation: Continuation<Unit>, fallback: Continuation<*>) = try {
    continuation.intercepted().resumeCancellableWith(Result.success(Unit))
  } catch (t: Throwable) {
    fallback.resumeWith(Result.failure(t))
  }

  fun <R, T> startCoroutine(
      block: suspend (R) -> T,
      receiver: R,
      completion: Continuation<T>,
      onCancellation: (cause: Throwable) -> Unit
  ) = try {
    // onCancellation is passed along for the first resumption of the newly created coroutine.
    block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
        Result.success(Unit),
        onCancellation
    )
  } catch (t: Throwable) {
    completion.resumeWith(Result.failure(t))
  }
}

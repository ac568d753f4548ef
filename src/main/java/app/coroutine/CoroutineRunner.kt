/*
 * Runs a suspend block directly on the calling thread, without dispatching, while the
 * thread-context elements of the completion's context are installed. If the block returns
 * immediately or throws, that result is passed to the completion. If it suspends, the completion
 * is left for the block to resume later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Runs a block undispatched in the calling thread with the completion's thread context installed
 */
public object CoroutineRunner {
  public fun <R, T> runCoroutine(
      block: suspend (R) -> T,
      receiver: R,
      completion: Continuation<T>
  ): Unit {
    val actualCompletion = probeCoroutineCreated(completion)
    val success = try {
      val context = completion.context
      // The old values are saved so that the finally block can restore the thread's previous
      // state, even when the block throws.
      val oldValue = updateThreadContext(context, null)
      try {
        block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
      } finally {
        restoreThreadContext(context, oldValue)
      }
    } catch (t: Throwable) {
      actualCompletion.resumeWith(Result.failure(t))
      return
    }
    if (success !== COROUTINE_SUSPENDED) {
      @Suppress("UNCHECKED_CAST")
      actualCompletion.resumeWith(Result.success(success as T))
    }
  }
}

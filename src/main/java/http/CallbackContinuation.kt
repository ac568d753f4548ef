/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine: the callback resumes the
 * continuation either with the response or with the failure. A socket timeout is first turned into
 * ktor's timeout exception for the request.
 */
package http

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import io.ktor.client.request.HttpRequestData as RequestData
import io.ktor.client.features.SocketTimeoutException

internal class CallbackContinuation(
    private val requestData: RequestData,
    private val continuation: CancellableContinuation<Response>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Failures that arrive after the coroutine was cancelled are dropped, so the continuation
        // is never resumed.
        if (continuation.isCancelled) return
        continuation.resumeWithException(requestData.toRequestException(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // A response for a cancelled call is not delivered, and the continuation is left as it is.
        if (call.isCanceled()) return
        continuation.resume(response)
    }
}

/**
 * A socket timeout becomes ktor's timeout exception for this request; other failures pass unchanged.
 */
internal fun RequestData.toRequestException(e: IOException): Throwable =
    if (e is java.net.SocketTimeoutException) SocketTimeoutException(this, e) else e

/*
 * Wraps an existing response so that it reports a different owning call and body channel while
 * passing the other properties through. The call and body are fixed at construction, while
 * headers, times, status and version are read from origin on each access.
 */
package observer

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

/**
 * Keeps origin's headers, times, status and protocol, but returns call and content
 * instead.
 */
class ObservingResponse(
    private val wrappingCall: HttpClientCall,
    private val body: ByteReadChannel,
    private val origin: HttpResponse
) : HttpResponse() {
    /**
     * Read once at construction, so coroutineContext never queries origin again.
     */
    private val context: CoroutineContext = origin.coroutineContext

    override val headers: Headers get() {
        return origin.headers
    }

    /**
     * Returning the wrapping call keeps response.call pointing at the call that holds this
     * response, not at origin's call.
     */
    override val call: HttpClientCall get() {
        return wrappingCall
    }

    override val coroutineContext: CoroutineContext get() {
        return context
    }

    /**
     * Reads go to the channel given at construction, never to origin's content.
     */
    override val content: ByteReadChannel get() {
        return body
    }

    override val requestTime: GMTDate get() {
        return origin.requestTime
    }

    override val responseTime: GMTDate get() {
        return origin.responseTime
    }

    override val status: HttpStatusCode get() {
        return origin.status
    }

    override val version: HttpProtocolVersion get() {
        return origin.version
    }
}

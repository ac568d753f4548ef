/*
 * Builds a call that reuses the original call's request and response metadata while reading its
 * body from the given channel; the suppression opens Ktor internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package observer

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

class ObservingCall(
    client: HttpClient,
    content: ByteReadChannel,
    originCall: HttpClientCall
) : HttpClientCall(client) {
    init {
        // copy all data from origin
        CallSetters.set(this, DelegatingHttpRequest(this, originCall.request), ObservingResponse(this, content, originCall.response))
    }
}

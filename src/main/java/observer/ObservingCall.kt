package observer

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

class ObservingCall(
    client: HttpClient,
    content: ByteReadChannel,
    originCall: HttpClientCall
) : HttpClientCall(client) {
    /**
     * The new request and response point back at this call, and the response body comes from
     * content instead of the origin.
     */
    init {
        // copy all data from origin
        l(DelegatingHttpRequest(this, originCall.f()))
        m(ObservingResponse(this, content, originCall.g()))
    }
}

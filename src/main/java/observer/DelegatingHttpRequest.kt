package observer

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

/**
 * Every member forwards to origin unchanged, so this request reports the origin's values while
 * belonging to call.
 */
class DelegatingHttpRequest(
    private val call: HttpClientCall,
    private val origin: HttpRequest
) : HttpRequest {
    override fun Z(): Url = origin.Z()

    override fun a(): Headers = origin.a()

    override fun d(): CoroutineContext = origin.d()

    override fun o0(): HttpMethod = origin.o0()

    override fun t0(): Attributes = origin.t0()
}

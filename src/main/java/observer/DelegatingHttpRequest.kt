/*
 * Presents another request as belonging to a different call. Only call is replaced; url, headers,
 * coroutine context, method, attributes and content are forwarded to origin through getters, so
 * each read reflects origin at that moment.
 */
package observer

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

class DelegatingHttpRequest(
    override val call: HttpClientCall,
    private val origin: HttpRequest
) : HttpRequest {
    override val url: Url get() = origin.url

    override val headers: Headers get() = origin.headers

    override val coroutineContext: CoroutineContext get() = origin.coroutineContext

    override val method: HttpMethod get() = origin.method

    override val attributes: Attributes get() = origin.attributes

    override val content get() = origin.content
}

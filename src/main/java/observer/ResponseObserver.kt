package observer

import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

/**
 * Wraps this call so that its response body is read from [content].
 */
fun HttpClientCall.observe(content: ByteReadChannel): HttpClientCall = client?.let {
    // When client is null, no wrapper is built and an IllegalStateException is thrown.
    ObservingCall(it, content, this)
} ?: error("Fail to create response observer in different native thread.")

package observer

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import gmtdate.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

/**
 * Keeps origin's headers, times, status and protocol, but returns call from b() and content from
 * e().
 */
class ObservingResponse(
    private val call: HttpClientCall,
    private val content: ByteReadChannel,
    private val origin: HttpResponse
) : HttpResponse() {
    /**
     * Read once at construction, so d() never queries origin again.
     */
    private val context: CoroutineContext = origin.d()

    override fun a(): Headers {
        return origin.a()
    }

    override fun b(): HttpClientCall {
        return call
    }

    override fun d(): CoroutineContext {
        return context
    }

    override fun e(): ByteReadChannel {
        return content
    }

    override fun f(): GMTDate {
        return origin.f()
    }

    override fun g(): GMTDate {
        return origin.g()
    }

    override fun h(): HttpStatusCode {
        return origin.h()
    }

    override fun i(): HttpProtocolVersion {
        return origin.i()
    }
}

/*
 * Checks that the app's ktor client settings from configureHttpClient turn a 5xx reply into a
 * ServerResponseException whose message carries the response body. The OkHttp engine is given an
 * interceptor that builds every reply itself, so no request reaches the network.
 */
package app.di4

import android.app.Application
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.ServerResponseException
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The response validator of the app's ktor client (under Robolectric, where OkHttp picks its platform as in the app). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpClientKtTest {
    @Test
    fun anErrorPageRaisesTheStatusExceptionWithItsText() {
        val client = HttpClient(OkHttp) {
            // every request is answered by a proxy's error page
            engine {
                // The interceptor never calls chain.proceed, so every request gets this 502 HTML
                // page.
                addInterceptor { chain ->
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                        .body("<h1>Bad gateway</h1>".toResponseBody("text/html".toMediaType())).build()
                }
            }
            configureHttpClient()
        }
        val error = assertThrows(ServerResponseException::class.java) { runBlocking { client.get<String>("http://events.test/") } }
        // The exception text is the assertion message, so a failure shows what the exception held.
        assertTrue(error.message, error.message!!.contains("<h1>Bad gateway</h1>"))
    }
}

/*
 * Holds the OkHttp settings passed to the engine: an optional ready client, an optional web socket
 * factory, and a builder lambda that addConfig can only extend, never replace.
 */
package http

import io.ktor.client.engine.HttpClientEngineConfig as BaseEngineConfig
import okhttp3.OkHttpClient
import okhttp3.WebSocket

class EngineConfig : BaseEngineConfig() {

    var client: OkHttpClient? = null
    var webSocketFactory: WebSocket.Factory? = null
    /**
     * By default, redirects are not followed and failed connections are retried.
     */
    var config: OkHttpClient.Builder.() -> Unit = {
        followRedirects(false)
        followSslRedirects(false)
        retryOnConnectionFailure(true)
    }
        private set
    var pingInterval: Int = 10
        private set

    // Runs the previous configuration first, then the given block
    fun addConfig(block: OkHttpClient.Builder.() -> Unit) {
        // The old lambda is captured before reassigning, so the new lambda calls it instead of
        // calling itself recursively.
        val oldConfig = config
        config = {
            oldConfig()
            block()
        }
    }
}

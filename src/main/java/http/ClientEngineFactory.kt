/*
 * Builds ktor HTTP engines. create applies the caller's block to a fresh EngineConfig, and
 * ClientEngine then copies that config's client, web socket factory, builder setup and proxy into
 * ktor's OkHttp engine.
 */
package http

import io.ktor.client.engine.HttpClientEngine as Engine
import io.ktor.client.engine.HttpClientEngineFactory as EngineFactory
import io.ktor.client.engine.okhttp.OkHttp

object ClientEngineFactory : EngineFactory<EngineConfig> {
    override fun create(block: EngineConfig.() -> Unit): Engine {
        return EngineConfig().also {
            block(it)
        }.let(::ClientEngine)
    }
}

/**
 * ktor's OkHttp engine, set up from an EngineConfig.
 */
internal fun ClientEngine(config: EngineConfig): Engine = OkHttp.create {
    preconfigured = config.client
    webSocketFactory = config.webSocketFactory
    // Runs the EngineConfig's builder lambda, including any blocks chained on with addConfig.
    config(config.config)
    proxy = config.proxy
}

package app.di4

import io.ktor.client.engine.okhttp.OkHttpConfig as EngineConfig
import io.ktor.client.HttpClientConfig

// No engine-specific configuration is applied.
public fun HttpClientConfig<EngineConfig>.configureClient() {
}

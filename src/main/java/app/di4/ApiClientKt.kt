package app.di4

import http.EngineConfig
import io.ktor.client.HttpClientConfig

// No engine-specific configuration is applied.
public fun HttpClientConfig<EngineConfig>.configureClient() {
}

package config

import app.di4.AppConfig
import app.di4.AuthTokenConfig
import app.di4.configureClient
import app.di4.configureHeaders
import app.di4.configureHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.defaultRequest
import io.ktor.client.request.header

/**
 * The ktor client of the shared APIs: JSON, the user error validator, the app and device headers,
 * and the session's auth token once AuthSession hands it over.
 */
class HttpClientConfig(
    apiUrl: String,
    private val appName: String,
    private val versionName: String,
    private val versionCode: Int,
) : AppConfig, AuthTokenConfig {
    @Volatile
    private var authToken: String? = null

    override val baseUrl: String = apiUrl

    override val httpClient: HttpClient by lazy {
        HttpClient(OkHttp) {
            configureClient()
            configureHttpClient()
            defaultRequest {
                configureHeaders(appName, versionName, versionCode)
                authToken?.let { header("auth-token", it) }
            }
        }
    }

    override fun updateAuthToken(token: String?) {
        authToken = token
    }
}

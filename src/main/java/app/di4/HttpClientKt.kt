/*
 * Configures Ktor clients. One extension stamps device and app identification headers on a
 * request, and the other installs kotlinx JSON and turns non-success responses into exceptions.
 * Because expectSuccess is off, the custom validator handles every status of 300 or above itself.
 */
package app.di4

import app.core.DeviceInfo
import com.welretra.android.shared.util.UserErrorException
import com.welretra.android.shared.data.network.models.UserErrorResponse
import io.ktor.client.HttpClientConfig
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.HttpResponseValidator
import io.ktor.client.features.RedirectResponseException
import io.ktor.client.features.ResponseException
import io.ktor.client.features.ServerResponseException
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.readBytes
import kotlinx.serialization.json.Json

/**
 * App-Version-Code is sent only when appVersion is non-null. Here App-Version carries the version
 * name, while the OkHttp interceptor puts the numeric code in App-Version.
 */
public fun HttpRequestBuilder.configureHeaders(appName: String, appVersionName: String, appVersion: Int?) {
   header("User-Agent", "Acme-Mobile")
   header("Mobile-OS", DeviceInfo.osName)
   header("Mobile-OS-Version-Name", DeviceInfo.osVersion)
   header("Mobile-OS-Version-Code", DeviceInfo.sdkInt)
   header("Mobile-Device-Brand", DeviceInfo.brand)
   header("Mobile-Device-Model", DeviceInfo.model)
   header("App-Name", appName)
   header("App-Version", appVersionName)
   appVersion?.let { header("App-Version-Code", it) }
}

public fun HttpClientConfig<*>.configureHttpClient() {
   // Unknown keys are ignored so that extra response fields do not fail decoding. The same
   // instance also decodes the error bodies below.
   val configuredJson = Json {
      ignoreUnknownKeys = true
      useAlternativeNames = false
   }
   install(JsonFeature) {
      serializer = KotlinxSerializer(configuredJson)
   }
   // This turns off Ktor's default status check, so only the validator below throws on error
   // statuses.
   expectSuccess = false
   HttpResponseValidator {
      validateResponse { response ->
         if (response.status.value < 300) {
            return@validateResponse
         }
         // The body can be received only once: read here for the user error format and the exceptions below
         val text = String(response.readBytes(), Charsets.UTF_8)
         // A body in the user error format is reported as such; anything else falls back to the status code
         val errorResponse = try {
            configuredJson.decodeFromString(UserErrorResponse.serializer(), text)
         } catch (e: Throwable) {
            null
         }
         if (errorResponse != null) {
            throw UserErrorException(errorResponse.error)
         }
         // For example, a 404 whose body does not parse as a user error becomes a
         // ClientRequestException carrying the raw text. A status of 600 or above becomes a plain
         // ResponseException.
         when (response.status.value) {
            in 300..399 -> throw RedirectResponseException(response, text)
            in 400..499 -> throw ClientRequestException(response, text)
            in 500..599 -> throw ServerResponseException(response, text)
            else -> throw ResponseException(response, text)
         }
      }
   }
}

/*
 * Posts a batch of ChoggerEvent values as JSON to a fixed events host, wrapping them in a
 * ChoggerInfo with the key given at construction, and returns the response body as a String.
 */
package com.welretra.android.shared.data.network.api

import app.di4.AppConfig
import com.welretra.android.shared.data.network.models.ChoggerEvent
import com.welretra.android.shared.data.network.models.ChoggerInfo
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ChoggerApi(client: AppConfig, private val sKey: String) : BaseApi(client) {
    suspend fun log(body: List<ChoggerEvent>): String {
        // Uses an absolute URL, so the configured base URL from getApi() plays no part here.
        return getClient().post<String>("https://events-host.example/events") {
            contentType(ContentType.Application.Json)
            this.body = ChoggerInfo(sKey, body)
        }
    }
}

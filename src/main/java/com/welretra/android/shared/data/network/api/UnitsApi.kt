/*
 * Creates a unit under a section by posting it as JSON and returning the server's reply decoded as
 * a ChalkUnit.
 */
package com.welretra.android.shared.data.network.api

import com.welretra.android.shared.data.network.models.ChalkUnit
import app.di4.AppConfig
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType

class UnitsApi(baseHttpClient: AppConfig) : BaseApi(baseHttpClient) {
    suspend fun create(section: Long, unit: ChalkUnit): ChalkUnit {
        // The section id fills the subjects path segment, so section 7 posts to
        // .../chalk/subjects/7/units.json.
        return getClient().post("${getApi()}/chalk/subjects/$section/units.json") {
            contentType(ContentType.Application.Json)
            body = unit
        }
    }
}

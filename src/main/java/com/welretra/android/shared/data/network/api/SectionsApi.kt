/*
 * Fetches the list of sections for one semester from the chalk sections endpoint under the
 * configured base URL.
 */
package com.welretra.android.shared.data.network.api

import app.di4.AppConfig
import com.welretra.android.shared.data.network.models.Section
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class SectionsApi(client: AppConfig) : BaseApi(client) {
    suspend fun index(semesterId: Long): List<Section> {
        return getClient().get<List<Section>>("${getApi()}/chalk/sections.json") {
            // Sent as a query string value, for example semester_id=7.
            parameter("semester_id", semesterId)
        }
    }
}

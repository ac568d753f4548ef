/*
 * Fetches StandardGroup records for a chosen set of IDs from the chalk standard_groups endpoint
 * under the configured base URL.
 */
package com.welretra.android.shared.data.network.api

import com.welretra.android.shared.data.network.models.StandardGroup
import app.di4.AppConfig
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class StandardGroupsApi(client: AppConfig) : BaseApi(client) {
    suspend fun index(standardGroupIds: List<Long>): List<StandardGroup> {
        return getClient().get<List<StandardGroup>>("${getApi()}/chalk/standard_groups.json") {
            // Each ID adds its own repeated standard_group_ids[] parameter, so [3, 5] sends two
            // values, and an empty list sends none.
            for (standardGroupId in standardGroupIds) {
                parameter("standard_group_ids[]", standardGroupId)
            }
        }
    }
}

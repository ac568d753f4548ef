/*
 * Searches standard groups by text, optionally limited to official ones, and attaches a chosen
 * group to a subject by creating an instance from both ids. Responses are wrapped for status
 * checks.
 */
package com.welretra.android.shared.data.network

import com.welretra.android.shared.data.models.StandardGroup
import com.welretra.android.shared.data.models.StandardGroupInstance
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StandardGroupApi {
    @GET("chalk/standard_groups/search.json")
    fun search(
        @Query("search_string") search_string: String,
        @Query("official_only") official_only: Boolean
    ): Observable<Response<MutableList<StandardGroup>>>

    /**
     * The form field names in the annotations are what the server receives; the Kotlin parameter
     * names are not sent.
     */
    @FormUrlEncoded
    @POST("chalk/standard_group_instances.json")
    fun createInstance(
        @Field("subject_id") subject_id: Long,
        @Field("standard_group_id") standard_group_id: Long
    ): Observable<Response<StandardGroupInstance>>
}

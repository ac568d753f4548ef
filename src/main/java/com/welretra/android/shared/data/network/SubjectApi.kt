/*
 * Declares subject calls under two path families. Listing is scoped to a semester id under the
 * chalk path, while show, create, update and delete use the settings path keyed by the subject's
 * own id. Responses are wrapped in Response.
 */
package com.welretra.android.shared.data.network

import com.welretra.android.shared.data.models.Subject
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SubjectApi {
    @GET("chalk/semesters/{id}/subjects.json")
    fun index(@Path("id") id: Long): Observable<Response<MutableList<Subject>>>

    /**
     * This calls the same list endpoint but adds a boolean template_id_data query parameter.
     */
    @GET("chalk/semesters/{id}/subjects.json")
    fun index(
        @Path("id") id: Long,
        @Query("template_id_data") template_id_data: Boolean
    ): Observable<Response<MutableList<Subject>>>

    @GET("settings/subjects/{id}.json")
    fun show(@Path("id") id: Long): Observable<Response<Subject>>

    @POST("settings/subjects.json")
    fun create(@Body subject: Subject): Observable<Response<Subject>>

    /**
     * The id in the path chooses the record, and the whole Subject is sent as the PATCH body.
     */
    @PATCH("settings/subjects/{id}.json")
    fun update(
        @Path("id") id: Long,
        @Body subject: Subject
    ): Observable<Response<Subject>>

    @DELETE("settings/subjects/{id}.json")
    fun destroy(@Path("id") id: Long): Observable<Response<Subject>>
}

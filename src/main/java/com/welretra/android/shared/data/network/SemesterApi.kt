/*
 * Declares create, read, update and delete calls for semesters. Create sends a full Semester,
 * while update PATCHes a Semester.SemesterUpdate body against the id in the path. Results come
 * wrapped in Response for status checks.
 */
package com.welretra.android.shared.data.network

import com.welretra.android.shared.data.models.Semester
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface SemesterApi {
    @GET("chalk/semesters.json")
    fun index(): Observable<Response<List<Semester>>>

    @POST("chalk/semesters.json")
    fun create(@Body semester: Semester): Observable<Response<Semester>>

    @PATCH("chalk/semesters/{id}.json")
    fun update(@Path("id") id: Long, @Body semesterUpdate: Semester.SemesterUpdate): Observable<Response<Semester>>

    @DELETE("chalk/semesters/{id}.json")
    fun destroy(@Path("id") id: Long): Observable<Response<Semester>>
}

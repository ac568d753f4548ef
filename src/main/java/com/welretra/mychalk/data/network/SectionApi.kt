/*
 * Retrofit endpoint listing the sections a student has in one admin semester, returned as an
 * Observable of the raw Response.
 */
package com.welretra.mychalk.data.network

import com.welretra.mychalk.data.models.Section
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SectionApi {
    @GET("student_access/sections.json")
    fun index(
            @Query("admin_semester_id") adminSemesterId: Long,
            @Query("student_id") studentId: Long
    ): Observable<Response<List<Section>>>
}

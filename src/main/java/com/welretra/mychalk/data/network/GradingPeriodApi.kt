/*
 * Retrofit endpoint listing the grading periods of one section for one student, delivered as an
 * Observable of the raw Response.
 */
package com.welretra.mychalk.data.network

import com.welretra.mychalk.data.models.GradingPeriod
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GradingPeriodApi {
    @GET("student_access/grading_periods.json")
    fun index(
            @Query("section_id") sectionId: Long,
            @Query("student_id") studentId: Long
    ): Observable<Response<List<GradingPeriod>>>
}

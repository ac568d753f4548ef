/*
 * Declares the Retrofit endpoint that lists admin semesters for one student, returning an RxJava
 * Observable of the raw HTTP Response.
 */
package com.welretra.mychalk.data.network

import com.welretra.mychalk.data.models.AdminSemester
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AdminSemesterApi {
    @GET("student_access/admin_semesters.json")
    fun index(
            @Query("student_id") studentId: Long
    ): Observable<Response<List<AdminSemester>>>
}

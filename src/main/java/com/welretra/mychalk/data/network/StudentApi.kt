/*
 * Lists students through a parameterless GET, returned as an Observable of the raw Response.
 */
package com.welretra.mychalk.data.network

import com.welretra.mychalk.data.models.Student
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

interface StudentApi {
    @GET("student_access/students.json")
    fun index(): Observable<Response<List<Student>>>
}

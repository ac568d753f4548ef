/*
 * Retrofit endpoints for a student's assessment instances. search pages through the instances of a
 * semester. The two show calls load the questions and the student's question instances from two
 * different route groups, and submit posts an instance back. Each call returns an RxJava
 * Observable wrapping the raw Response, so HTTP status codes reach the caller and not only the
 * body.
 */
package com.welretra.mychalk.data.network

import androidx.annotation.Keep
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssessmentInstanceApi {
    @GET("student_access/assessment_instances/search.json")
    fun search(
            @Query("admin_semester_id") adminSemesterId: Long,
            @Query("student_id") studentId: Long,
            @Query("section_id") sectionId: Long?,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): Observable<Response<SearchResult>>

    @Keep
    class SearchResult(
            val assessments: List<Assessment>,
            val assessmentInstances: List<AssessmentInstance>
    )

    @GET("assessment/assessment_instances/{id}.json")
    fun showAssess(
            @Path("id") id: Long,
            @Query("student_id") studentId: Long
    ): Observable<Response<ShowResult>>

    /**
     * Unlike showAssess, this route also needs the assessment id and sits under student_access.
     */
    @GET("student_access/assessment_instances/{id}.json")
    fun showStudent(
            @Path("id") id: Long,
            @Query("student_id") studentId: Long,
            @Query("assessment_id") assessmentId: Long
    ): Observable<Response<ShowResult>>

    @Keep
    class ShowResult(
            val questions: List<Question>,
            val questionInstances: List<QuestionInstance>
    )

    @FormUrlEncoded
    @POST("assessment/assessment_instances/submit.json")
    fun submit(
            @Field("id") id: Long,
            @Field("student_id") studentId: Long
    ): Observable<Response<AssessmentInstance>>
}

/*
 * Adds and removes file attachments on a question within an assessment instance, and both calls
 * return the affected QuestionInstance.
 */
package com.welretra.mychalk.data.network

import com.welretra.mychalk.data.models.QuestionInstance
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AttachmentApi {
    @Multipart
    @POST("assessment/attachments.json")
    fun createOnQuestion(
            @Part("student_id") studentId: Long,
            @Part("assessment_instance_id") assessmentInstanceId: Long,
            @Part("question_id") questionId: Long,
            @Part attachment: MultipartBody.Part
    ): Observable<Response<QuestionInstance>>

    @DELETE("assessment/attachments/{id}.json")
    fun deleteOnQuestion(
            @Path("id") id: Long,
            @Query("question_instance_id") questionInstanceId: Long
    ): Observable<Response<QuestionInstance>>
}

/*
 * Sends an event log string for an online assessment instance through a form-encoded PATCH. The
 * path holds the instance id, while the student id and log text travel as form fields.
 */
package com.welretra.mychalk.data.network

import com.welretra.mychalk.data.models.OnlineAssessmentInstance
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.Path

interface OnlineAssessmentInstanceApi {
    @FormUrlEncoded
    @PATCH("assessment/online_assessment_instances/{id}.json")
    fun logEvent(
            @Path("id") onlineAssessmentInstanceId: Long,
            @Field("student_id") studentId: Long,
            @Field("log") log: String
    ): Observable<Response<OnlineAssessmentInstance>>
}

/*
 * Saves a student's answer or bookmark flag on one question of an assessment instance through
 * form-encoded PATCH calls that return the updated QuestionInstance. Both calls use the same fixed
 * path, so the record to change is named only by the student, assessment instance and question id
 * fields.
 */
package com.welretra.mychalk.data.network

import com.welretra.mychalk.data.models.QuestionInstance
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH

interface QuestionInstanceApi {
    @FormUrlEncoded
    @PATCH("assessment/question_instances/undefined.json")
    fun updateAnswer(
            @Field("student_id") studentId: Long,
            @Field("assessment_instance_id") assessmentInstanceId: Long,
            @Field("question_id") questionId: Long,
            @Field("answer") answerJson: String
    ): Observable<Response<QuestionInstance>>

    @FormUrlEncoded
    @PATCH("assessment/question_instances/undefined.json")
    fun updateBookmark(
            @Field("student_id") studentId: Long,
            @Field("assessment_instance_id") assessmentInstanceId: Long,
            @Field("question_id") questionId: Long,
            @Field("is_bookmarked") isBookmarked: Boolean
    ): Observable<Response<QuestionInstance>>
}

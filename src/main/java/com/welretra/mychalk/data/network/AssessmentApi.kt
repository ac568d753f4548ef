/*
 * Retrofit endpoint that fetches one assessment by id, decoding the reply into ShowResult with the
 * assessment, its instance and a student id.
 */
package com.welretra.mychalk.data.network

import androidx.annotation.Keep
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AssessmentApi {
    @GET("assessment/assessments/{id}.json")
    fun show(@Path("id") id: Long): Observable<Response<ShowResult>>

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    @Keep
    data class ShowResult(
            val assessment: Assessment = Assessment(),
            val assessmentInstance: AssessmentInstance = AssessmentInstance(),
            val studentId: Long = 0
    )
}

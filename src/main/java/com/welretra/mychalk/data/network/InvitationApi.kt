/*
 * Student invitation endpoints: one lists invitations and one verifies a code, which yields a
 * student id. The third logs in with an invite token and yields an optional redirect URL and
 * email.
 */
package com.welretra.mychalk.data.network

import androidx.annotation.Keep
import com.welretra.mychalk.data.models.Invitation
import com.welretra.mychalk.data.models.InvitationLink
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InvitationApi {
    @GET("student_access/invitations.json")
    fun index(): Observable<Response<List<Invitation>>>

    @GET("student_access/students/verify.json")
    fun verify(
            @Query("code") code: String
    ): Observable<Response<VerifyResponse>>

    @Keep
    data class VerifyResponse(
            val id: Long
    )

    @POST("auth/invite_token_login.json")
    fun check(
            @Body invitationLink: InvitationLink
    ): Observable<Response<InvitationResponse>>

    /**
     * Both fields default to null, so either may be absent from the reply, and callers must handle
     * a missing redirect or email.
     */
    @Keep
    data class InvitationResponse(
            val redirectUrl: String? = null,
            val email: String? = null
    )
}

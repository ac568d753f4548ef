/*
 * Declares account creation against a single endpoint, either as a JSON body or as form fields.
 * Both calls return the new session wrapped in Response, so callers handle failures such as
 * validation errors by reading the status and body.
 */
package com.welretra.android.shared.data.network

import androidx.annotation.Keep
import com.welretra.android.shared.data.models.SessionInfo
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SetupApi {
    @POST("auth/users.json")
    fun createUser(@Body request: CreateUserRequest): Observable<Response<SessionInfo>>

    /**
     * The form variant sends only name, email, password and app. It cannot carry an account type,
     * an invite token or a marketing choice.
     */
    @FormUrlEncoded
    @POST("auth/users.json")
    fun createUser(
        @Field("email") email: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("password") password: String,
        @Field("password_confirmation") passwordConfirmation: String,
        @Field("app") app: String
    ): Observable<Response<SessionInfo>>

    /**
     * Names are optional, and subscribedMarketing defaults to false, so the user is not subscribed
     * unless the caller sets it.
     */
    @Keep
    data class CreateUserRequest(
        val app: String,
        val accountType: String,
        val inviteToken: String,
        val email: String,
        val password: String,
        val passwordConfirmation: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val subscribedMarketing: Boolean = false
    )
}

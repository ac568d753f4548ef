/*
 * Declares Retrofit endpoints for authentication: asking for a login email, logging in by JSON
 * body, by form fields or by a token in the path, and exchanging a Google OAuth code. Every call
 * returns an Observable of Response, so callers check the status code and body themselves.
 * Overloads that share a path differ only in how the same credentials are encoded.
 */
package com.welretra.android.shared.data.network

import androidx.annotation.Keep
import com.welretra.android.shared.data.models.SessionInfo
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoginApi {
    @GET("auth/request_login_email.json")
    fun requestLoginEmail(@Query("email") email: String): Observable<Response<Any>>

    @POST("auth/login.json")
    fun login(@Body request: LoginRequest): Observable<Response<SessionInfo>>

    /**
     * This is the form-encoded variant of the same endpoint, and it has no invite token field.
     */
    @FormUrlEncoded
    @POST("auth/login.json")
    fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("app") app: String
    ): Observable<Response<SessionInfo>>

    /**
     * Both values are sent as URL path segments on a GET and not in a body.
     */
    @GET("auth/login/{app}/{auth_token}")
    fun login(
        @Path("app") app: String,
        @Path("auth_token") authToken: String
    ): Observable<Response<SessionInfo>>

    @GET("auth/google/callback")
    fun loginWithGoogle(
        @Query("code") code: String,
        @Query("redirect_uri") redirectUri: String
    ): Observable<Response<SessionInfo>>

    /**
     * This is the same callback as above, with the invite token added as a third query parameter.
     */
    @GET("auth/google/callback")
    fun loginWithGoogle(
        @Query("code") code: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("invite_token") inviteToken: String
    ): Observable<Response<SessionInfo>>

    @Keep
    data class LoginRequest(
        val email: String,
        val password: String,
        val app: String,
        val inviteToken: String? = null
    )
}

/*
 * Registers a device by posting a Device as the request body. Unregisters one with a DELETE that
 * identifies it through the app, platform, notification token and auth token query parameters.
 */
package com.welretra.mychalk.data.network

import common.ApiResponse
import com.welretra.mychalk.data.models.Device
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {
    @POST("chalk/devices.json")
    fun registerDevice(
            @Body device: Device
    ): Observable<Response<ApiResponse>>

    @DELETE("chalk/devices.json")
    fun unregisterDevice(
            @Query("app") app: String,
            @Query("platform") platform: String,
            @Query("notification_token") notificationToken: String,
            @Query("auth_token") authToken: String
    ): Observable<Response<ApiResponse>>
}

/*
 * Gives API subclasses the base URL and HTTP client taken from one shared AppConfig.
 */
package com.welretra.android.shared.data.network.api

import app.di4.AppConfig

abstract class BaseApi(private val baseHttpClient: AppConfig) {
    protected fun getApi(): String = baseHttpClient.baseUrl

    protected fun getClient() = baseHttpClient.httpClient
}

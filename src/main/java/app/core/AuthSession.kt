package app.core

import app.di4.AppConfig
import app.di4.AuthTokenConfig
import event.EventBus

open class AuthSession(
    private val store: AppConfig,
    eventBus: EventBus?,
) {
    private var authToken: String? = null

    /*
     * internally store it, and in the provided object when it accepts tokens
     */
    private fun storeToken(token: String?) {
        authToken = token
        // Only a store implementing AuthTokenConfig receives the token. Otherwise it stays in
        // memory only. A null token clears both.
        if (store is AuthTokenConfig) {
            store.updateAuthToken(token)
        }
    }

    // external token is received, like when logging in or directly manually storing a token
    fun setAuthToken(token: String) {
        storeToken(token)
    }
}

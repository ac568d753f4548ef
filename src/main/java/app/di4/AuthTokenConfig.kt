package app.di4

/**
 * A store that takes the session's auth token, so the requests it makes carry it.
 */
interface AuthTokenConfig {
   fun updateAuthToken(token: String?)
}

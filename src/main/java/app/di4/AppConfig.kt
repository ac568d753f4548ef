package app.di4

import app.di4.HttpClient

/**
 * Supplies the API base URL and settings for the HTTP client.
 */
interface AppConfig {
   val baseUrl: String

   val httpClientConfig: HttpClient
}

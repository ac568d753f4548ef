/*
 * Declares the base URL string and Ktor HttpClient that an implementation must supply.
 */
package app.di4

import io.ktor.client.HttpClient

interface AppConfig {
   val baseUrl: String

   val httpClient: HttpClient
}

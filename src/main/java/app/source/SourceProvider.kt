/*
 * Declares something that supplies a Koin instance as its source.
 */
package app.source

import org.koin.core.Koin

interface SourceProvider {
  val source: Koin
}

/*
 * Identity mapping passed as the transform for activity string delegates.
 */
package app.extensions

object ActivityStringIdentity: (String) -> String {
  override fun invoke(it: String): String = it
}

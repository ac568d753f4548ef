/*
 * Identity mapping passed as the transform for fragment string delegates.
 */
package app.extensions

object FragmentStringIdentity: (String) -> String {
  override fun invoke(it: String): String = it
}

/*
 * A missing key is first stored as 0 and then raised, so its count becomes 1.
 */
package util

fun <K> MutableMap<K, Int>.increment(key: K) {
  if (this[key] == null) put(key, 0)
  put(key, this[key]!! + 1)
}

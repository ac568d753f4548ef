/*
 * Cursor over a string: peek and next do no bounds checks, so callers test hasNext first, while
 * consumeIf advances only on a match.
 */
package util

class StringScanner(val str: String, var pos: Int = 0) {
  fun isAtEnd(): Boolean = !hasNext()
  fun hasNext(): Boolean = pos < str.length
  fun peek(): Char = str[pos]
  fun next(): Char = str[pos++]

  fun consumeIf(c: Char): Boolean =
    if (!isAtEnd() && peek() == c) {
      next()
      true
    } else {
      false
    }
}

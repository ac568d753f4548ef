package app.extensions

// djb2 string hash
fun String.hashString(): Int {
  // Each char c updates h to h*33 + c. Overflow wraps silently, an empty string returns 5381, and
  // "a" gives 5381*33+97 = 177670.
  var h = 5381
  toCharArray().forEach {
    h += (h shl 5) + it.toInt()
  }
  return h
}

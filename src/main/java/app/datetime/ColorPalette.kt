/*
 * Holds twelve fixed hex colors, parsed lazily into Android color ints on first access.
 */
package app.datetime

import android.graphics.Color

object ColorPalette {
    val colorHexes: List<String> by lazy {
        listOf("F1C40F", "FF8054", "FF5454", "E64C8D", "D654FF", "8C3FC0", "523FC0", "128EDB", "21CD54", "097F4B",
            "636C77", "AD725C")
    }
    val colorInts: List<Int> by lazy { colorHexes.map { Color.parseColor("#$it") } }
}

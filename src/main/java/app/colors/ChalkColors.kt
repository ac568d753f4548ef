package app.colors

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Colour of a score by the fraction reached: red below a half, amber below three quarters, green
 * from there up (bonus marks above 1 stay green).
 */
object ChalkColors {
    val instance get() = this

    @ColorInt
    fun colorForFraction(fraction: Double): Int = when {
        fraction < 0.5 -> Color.parseColor("#E53935")
        fraction < 0.75 -> Color.parseColor("#FFB300")
        else -> Color.parseColor("#43A047")
    }
}

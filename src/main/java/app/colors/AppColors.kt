package app.colors

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.welretra.mychalk.R

/**
 * Score colours: red for none of the marks, through yellow at half, to green for all of them.
 */
object AppColors {
    private lateinit var scoreColors: IntArray

    val instance: AppColors
        get() = this

    fun loadColors(context: Context) {
        scoreColors = intArrayOf(R.color.redPrimary, R.color.yellowPrimary, R.color.greenPrimary)
            .map { ContextCompat.getColor(context, it) }.toIntArray()
    }

    fun colorForFraction(fraction: Double): Int {
        val f = fraction.coerceIn(0.0, 1.0).toFloat()
        return if (f < 0.5f) {
            ColorUtils.blendARGB(scoreColors[0], scoreColors[1], f * 2)
        } else {
            ColorUtils.blendARGB(scoreColors[1], scoreColors[2], (f - 0.5f) * 2)
        }
    }
}

typealias ChalkColors = AppColors
typealias ScoreColors = AppColors

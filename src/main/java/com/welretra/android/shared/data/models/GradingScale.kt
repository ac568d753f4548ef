/*
 * Models a grading scale as levels of symbol and fractional grade, and maps a value from 0 to 1 to
 * one level. The JSON adapter reads an array of [symbol, percentage] pairs and divides each
 * percentage by 100. It then sorts the levels by grade, highest first, and getLevel depends on
 * that order. Writing multiplies each grade by 100 again.
 */
package com.welretra.android.shared.data.models

import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken.BEGIN_ARRAY
import com.google.gson.stream.JsonToken.STRING
import com.google.gson.stream.JsonWriter
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.RoundingMode.HALF_UP

@Parcelize
data class GradingScale(
    val sortedScale: List<Level> = emptyList()
) : Parcelable {

    @Parcelize
    data class Level(
        val symbol: String = "",
        val grade: Double = 0.0
    ) : Parcelable

    /**
     * Returns the first level, from highest down, whose grade the value reaches. For example, with
     * A at 0.9 and B at 0.8, 0.85 gives B. A value above 1 gets the top level and one below 0 the
     * bottom level.
     */
    fun getLevel(value: Double): Level? {
        return when {
            value > 1 -> sortedScale.first()
            value < 0 -> sortedScale.last()
            else -> {
                // Rounding to 5 places turns a value such as 0.8999999999 into 0.9, so it meets a
                // 0.9 threshold.
                val adjustedValue = BigDecimal(value).setScale(5, HALF_UP).toDouble()
                sortedScale.firstOrNull { adjustedValue >= it.grade }
            }
        }
    }

    class JsonAdapter : TypeAdapter<GradingScale>() {

        override fun read(reader: JsonReader): GradingScale {
            val scale = mutableListOf<Level>()
            if (reader.peek() == BEGIN_ARRAY) {
                reader.beginArray()
                while (reader.hasNext()) {
                    // Only nested arrays become levels, and any other element is skipped.
                    when {
                        reader.peek() == BEGIN_ARRAY -> {
                            reader.beginArray()
                            val symbol = reader.nextString()
                            // The grade may arrive as a JSON string or a number; both are parsed
                            // as a double.
                            val grade = if (reader.peek() == STRING) reader.nextString().toDouble()
                            else reader.nextDouble()
                            scale.add(Level(symbol, grade / 100))
                            reader.endArray()
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endArray()
            }
            return GradingScale(scale.sortedByDescending { it.grade })
        }

        override fun write(out: JsonWriter, scale: GradingScale?) {
            out
                .beginArray()
                .apply {
                    // A null scale writes an empty array.
                    scale?.sortedScale?.forEach {
                        beginArray()
                            .value(it.symbol)
                            .value(it.grade * 100)
                            .endArray()
                    }
                }
                .endArray()
        }

    }

}

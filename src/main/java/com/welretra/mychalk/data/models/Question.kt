/*
 * Models a parcelable question whose JSON type string maps to an enum. A missing type is read as
 * an instruction. Whether a question is complete depends on a separate QuestionInstance, which
 * holds the answer and attachments, so the caller must pass the instance that belongs to this
 * question. A DiffUtil callback matches list rows by id and redraws a row when any field differs.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.serialization.JsonElementParcelizer

/**
 * The TypeParceler makes answerOptions, typed JsonElement, go through JsonElementParcelizer when the
 * question is parcelled.
 */
@Parcelize
@TypeParceler<JsonElement, JsonElementParcelizer>()
/**
 * Every parameter has a default, so the class also gets a no-argument constructor. answerOptions
 * falls back to JsonNull rather than null.
 */
data class Question(
    val id: Long = 0,
    val ordinal: Int = 0,
    @SerializedName("type")
    val _type: Type? = Type.INSTRUCTION,
    val content: String = "",
    val outOf: Int = 0,
    val isBonus: Boolean = false,
    val answerOptions: JsonElement = JsonNull.INSTANCE,
    val correctAnswer: String? = null,
    val attachments: List<Attachment> = emptyList()
): Parcelable {

    // A missing type is treated as an instruction.
    val type get() = _type ?: Type.INSTRUCTION

    // File uploads need at least one attachment, all other types a non-blank answer.
    fun isComplete(questionInstance: QuestionInstance?): Boolean =
        (type == Type.FILE_UPLOAD && questionInstance?.attachments?.isNotEmpty() == true) ||
                (type != Type.FILE_UPLOAD && !questionInstance?.answer.isNullOrBlank())

    enum class Type {
        @SerializedName("instruction") INSTRUCTION,
        @SerializedName("multiple-choice") MULTIPLE_CHOICE,
        @SerializedName("t/f") TRUE_FALSE,
        @SerializedName("short-long") SHORT_LONG,
        @SerializedName("file-upload") FILE_UPLOAD
    }

    companion object {
        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<Question>() {
            // Two rows count as the same question when their ids match. For those rows,
            // areContentsTheSame then compares every constructor field through data-class equality
            // to decide whether to redraw.
            override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean =
                oldItem == newItem
        }
    }
}

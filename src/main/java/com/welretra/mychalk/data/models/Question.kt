package com.welretra.mychalk.data.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonElement as l_2
import com.google.gson.JsonNull as m_2
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.serialization.JsonElementParcelizer

/**
 * The TypeParceler makes answerOptions, typed l_2, go through JsonElementParcelizer when the
 * question is parcelled.
 */
@Parcelize
@TypeParceler<l_2, JsonElementParcelizer>()
data class Question(
    val id: Long = 0,
    val ordinal: Int = 0,
    @c_2("type")
    val _type: Type? = Type.INSTRUCTION,
    val content: String = "",
    val outOf: Int = 0,
    val isBonus: Boolean = false,
    val answerOptions: l_2 = m_2.INSTANCE,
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
        @c_2("instruction") INSTRUCTION,
        @c_2("multiple-choice") MULTIPLE_CHOICE,
        @c_2("t/f") TRUE_FALSE,
        @c_2("short-long") SHORT_LONG,
        @c_2("file-upload") FILE_UPLOAD
    }

    companion object {
        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<Question>() {
            // Rows match on id alone, so an edited question is shown as a change to its row rather
            // than a removal and insert.
            override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean =
                oldItem.id == newItem.id
            // Data-class equality compares every field, including answerOptions and attachments,
            // so any difference rebinds the row.
            override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean =
                oldItem == newItem
        }
    }
}

/*
 * Holds the answer side of a question, linked to it by questionId: answer text, a numeric value, a
 * bookmark flag, attachments and comments. Question.isComplete reads its answer and attachments.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionInstance(
    val id: Long = 0,
    val questionId: Long = 0,
    val answer: String? = null,
    val value: Double? = null,
    val isBookmarked: Boolean = false,
    val attachments: List<Attachment> = emptyList(),
    val comments: List<Comment> = emptyList()
): Parcelable {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionInstance>() {
            // DiffUtil treats rows with equal ids as the same item and redraws them when any field
            // differs.
            override fun areItemsTheSame(oldItem: QuestionInstance, newItem: QuestionInstance): Boolean =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: QuestionInstance, newItem: QuestionInstance): Boolean =
                oldItem == newItem
        }
    }
}

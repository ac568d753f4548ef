/*
 * Models a file attachment that Gson reads from JSON and that Android can parcel, with the JSON
 * "type" string mapped onto Type through the serialized names. The nullable backing field _type is
 * resolved to DEFAULT by the type getter, and equality, hashing and conversion all read that
 * resolved value. toMedia turns the attachment into a preview item, picking image, video or
 * generic file by type, and Type.toMediaType supplies the kind for generic files.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.mediapreview.MediaItem

@Parcelize
data class Attachment(
    val id: Long = 0,
    val fileName: String = "",
    @SerializedName("type") val _type: Type? = Type.DEFAULT,
    val path: String = "",
    val videoThumbnail: String = ""
) : Parcelable {
    /**
     * A null _type, as when the JSON holds null or a string no constant names, reads as DEFAULT.
     */
    val type: Type
        get() = _type ?: Type.DEFAULT

    // Only id, file name and the resolved type take part in equality.
    override fun equals(other: Any?): Boolean {
        return this === other || (other?.javaClass == Attachment::class.java
                && id == (other as Attachment).id
                && fileName == other.fileName
                && type == other.type)
    }

    /**
     * Uses the same three fields as equals so equal attachments hash alike; id.toInt() keeps only
     * the low 32 bits of the id.
     */
    override fun hashCode(): Int {
        var result = id.toInt()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + type.hashCode()

        return result
    }

    /**
     * Every item id is prefixed, so id 7 becomes "attachment_7".
     */
    fun toMedia(): MediaItem {
        return when (type) {
            Type.IMAGE -> MediaItem.ImageItem(
                id = "attachment_${id}",
                fileName = fileName,
                path = path,
                thumbnailPath = path,
                isFlagged = true
            )
            // Videos take their thumbnail from videoThumbnail, while images reuse path as their
            // own thumbnail.
            Type.VIDEO -> MediaItem.VideoItem(
                id = "attachment_${id}",
                fileName = fileName,
                path = path,
                thumbnailPath = videoThumbnail,
                isFlagged = true
            )
            else -> MediaItem.FileItem(
                id = "attachment_${id}",
                fileName = fileName,
                fileType = type.toMediaType(),
                path = path,
                isFlagged = true
            )
        }
    }

    /**
     * DEFAULT has no serialized name and is the fallback for missing types.
     */
    enum class Type {
        @SerializedName("attachment-image")
        IMAGE,

        @SerializedName("attachment-video")
        VIDEO,

        @SerializedName("attachment-audio")
        AUDIO,

        @SerializedName("attachment-presentation")
        SLIDESHOW,

        @SerializedName("attachment-pdf")
        PDF,

        @SerializedName("attachment-word")
        DOCUMENT,

        DEFAULT;

        /**
         * The when is exhaustive over all seven constants, so a new constant will not compile
         * until it gets a branch here.
         */
        fun toMediaType(): MediaItem.MediaType {
            return when (this) {
                Type.IMAGE -> MediaItem.MediaType.IMAGE
                Type.VIDEO -> MediaItem.MediaType.VIDEO
                Type.AUDIO -> MediaItem.MediaType.AUDIO
                Type.SLIDESHOW -> MediaItem.MediaType.SLIDESHOW
                Type.PDF -> MediaItem.MediaType.PDF
                Type.DOCUMENT -> MediaItem.MediaType.DOCUMENT
                Type.DEFAULT -> MediaItem.MediaType.OTHER
            }
        }
    }
}

/*
 * Models preview entries as a sealed Parcelable hierarchy with image, video and generic file
 * kinds. The base class supplies null, OTHER or false defaults for any field a subclass leaves
 * alone. Identity for list diffing is the id alone, while content changes are found through equals
 * plus path, thumbnail, type and flag. Each subclass writes its fields to a Parcel in a fixed
 * order, and its CREATOR must read them back in exactly that order.
 */
package app.mediapreview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import com.welretra.android.mediapreview.R

sealed class MediaItem(open val id: String) : Parcelable {
	open val fileName: String? = null
	open val path: String? = null
	open val thumbnailPath: String? = null
	open val fileType: MediaType = MediaType.OTHER
	open val isFlagged: Boolean = false

	/**
	 * Equality checks only id and fileName; DiffUtil's content check also compares path,
	 * thumbnail, type and isFlagged.
	 */
	override fun equals(other: Any?): Boolean {
		return when (other) {
			is MediaItem -> id == other.id && fileName == other.fileName
			else -> false
		}
	}

	/**
	 * Uses the same two fields as equals, so equal items hash alike. A null fileName adds 0, so
	 * the result is 31 times the id's hash.
	 */
	override fun hashCode(): Int = 31 * id.hashCode() + (fileName?.hashCode() ?: 0)

	companion object {
		// One shared instance is returned by getDiffCallback.
		private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<MediaItem>() {
			// A renamed item that keeps its id counts as the same item with changed contents, so
			// its row is rebound rather than removed and reinserted.
			override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean = oldItem.id == newItem.id

			override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean = oldItem == newItem &&
				oldItem.path == newItem.path && oldItem.thumbnailPath == newItem.thumbnailPath &&
				oldItem.fileType == newItem.fileType && oldItem.isFlagged == newItem.isFlagged
		}

		fun getDiffCallback(): DiffUtil.ItemCallback<MediaItem> = DIFF_CALLBACK
	}

	/**
	 * Path and thumbnailPath are non-null here, and the type is always IMAGE.
	 */
	class ImageItem(override val id: String, override val fileName: String?, override val path: String, override val thumbnailPath: String, override val isFlagged: Boolean): MediaItem(id) {
		override val fileType = MediaType.IMAGE

		override fun describeContents(): Int = 0

		/**
		 * Parcel order is id, fileName, path, thumbnailPath, then the flag, which is the same
		 * order createFromParcel reads.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(id)
			out.writeString(fileName)
			out.writeString(path)
			out.writeString(thumbnailPath)
			// The flag is stored as 1 or 0 and read back as true for any non-zero int.
			out.writeInt(if(isFlagged) 1 else 0)
		}

		companion object {
			@JvmField val CREATOR = object: Parcelable.Creator<ImageItem> {
				override fun createFromParcel(parcel: Parcel): ImageItem = ImageItem(
					parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
					parcel.readInt() != 0
				)
				override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
			}
		}
	}

	/**
	 * Shares ImageItem's parcel layout but its type is always VIDEO.
	 */
	class VideoItem(override val id: String, override val fileName: String?, override val path: String, override val thumbnailPath: String, override val isFlagged: Boolean): MediaItem(id) {
		override val fileType = MediaType.VIDEO

		override fun describeContents(): Int = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(id)
			out.writeString(fileName)
			out.writeString(path)
			out.writeString(thumbnailPath)
			out.writeInt(if(isFlagged) 1 else 0)
		}

		companion object {
			@JvmField val CREATOR = object: Parcelable.Creator<VideoItem> {
				override fun createFromParcel(parcel: Parcel): VideoItem = VideoItem(
					parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
					parcel.readInt() != 0
				)
				override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
			}
		}
	}

	/**
	 * Has no thumbnail, so the adapter shows the file name, and the caller supplies its type.
	 */
	class FileItem(override val id: String, override val fileName: String, override val fileType: MediaType, override val path: String, override val isFlagged: Boolean): MediaItem(id) {
		override fun describeContents(): Int = 0

		/**
		 * The order here differs from the image and video kinds because the type name comes third.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(id)
			out.writeString(fileName)
			// The type is stored by enum name, and valueOf on read throws IllegalArgumentException
			// for a name that is not a MediaType.
			out.writeString(fileType.name)
			out.writeString(path)
			out.writeInt(if(isFlagged) 1 else 0)
		}

		companion object {
			@JvmField val CREATOR = object: Parcelable.Creator<FileItem> {
				override fun createFromParcel(parcel: Parcel): FileItem = FileItem(
					parcel.readString(), parcel.readString(), MediaType.valueOf(parcel.readString()),
					parcel.readString(), parcel.readInt() != 0
				)

				override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)
			}
		}
	}

	enum class MediaType {
		IMAGE, VIDEO, AUDIO, SLIDESHOW, PDF, DOCUMENT, OTHER;

		@get:DrawableRes
		val iconRes get() = when(this) {
			VIDEO -> R.drawable.mp_ic_video_play
			AUDIO -> R.drawable.mp_ic_audio_circle
			SLIDESHOW -> R.drawable.mp_ic_slideshow_circle
			PDF -> R.drawable.mp_ic_pdf_circle
			DOCUMENT -> R.drawable.mp_ic_document_circle
			else -> R.drawable.mp_ic_misc_file_circle
		}
	}
}

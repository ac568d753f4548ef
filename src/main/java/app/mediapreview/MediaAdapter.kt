/*
 * Shows a list of MediaItem values as RecyclerView cards, using ListAdapter with MediaItem's diff
 * callback so submitted lists are diffed by item id. An optional add button is appended after the
 * media rows, and a list holding one image or video can use a full-card layout. Clicks are passed
 * out through nullable callback properties that are read only when a click happens. On an item
 * click the caller gets the position, the view carrying the item's transition name and that name
 * (the item id), so it can run a shared-element transition from the card.
 */
package app.mediapreview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welretra.android.mediapreview.R

/**
 * addWhenSingle allows the full-card layout for a lone image or video, and hasAddItem adds one row
 * beyond the submitted list.
 */
internal open class MediaAdapter(private val addWhenSingle: Boolean = true, private val hasAddItem: Boolean = false): ListAdapter<MediaItem, RecyclerView.ViewHolder>(MediaItem.getDiffCallback()) {
	/**
	 * Arguments are the adapter position, the view whose transitionName was set in bind, and that
	 * name.
	 */
	var onItemClick: ((Int, View, String) -> Unit)? = null
	var onItemLongClick: ((Int) -> Boolean)? = null
	var onAddClick: (() -> Unit)? = null

	inner class MediaViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
		private val fileNameView = itemView.findViewById<TextView>(R.id.filename_text_view)
		private val thumbnailView = itemView.findViewById<ImageView>(R.id.thumbnail_image_view)
		private val fileIconView = itemView.findViewById<ImageView>(R.id.file_icon)

		/**
		 * Every visibility, colour and transition name is set in both branches because a recycled
		 * holder may last have shown the other kind of item.
		 */
		fun bind(media: MediaItem) {
			val cardView = itemView as CardView
			val transitionName = media.id
			if(media is MediaItem.ImageItem || media is MediaItem.VideoItem) {
				cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, R.color.mp_cool_grey_300))
				fileNameView.visibility = View.GONE
				thumbnailView.visibility = View.VISIBLE
				Glide.with(itemView)
					.load(media.thumbnailPath)
					.centerCrop()
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(thumbnailView)
				// Only one view in the card carries the item id as its transition name, so the
				// other view's name is cleared.
				thumbnailView.transitionName = transitionName
				fileIconView.transitionName = null
				// adapterPosition is read when the click happens, not when bind runs, so the
				// position stays current after the list changes.
				itemView.setOnClickListener { onItemClick?.invoke(adapterPosition, thumbnailView, transitionName) }
			} else {
				cardView.setCardBackgroundColor(Color.WHITE)
				thumbnailView.visibility = View.GONE
				fileNameView.visibility = View.VISIBLE
				fileNameView.text = media.fileName
				thumbnailView.transitionName = null
				fileIconView.transitionName = transitionName
				itemView.setOnClickListener { onItemClick?.invoke(adapterPosition, fileIconView, transitionName) }
			}
			// Videos keep the icon visible over their thumbnail, while images hide it.
			if(media is MediaItem.ImageItem) fileIconView.visibility = View.GONE else {
				fileIconView.visibility = View.VISIBLE
				fileIconView.setImageResource(media.fileType.iconRes)
			}
			// With no callback set, the long click is not consumed.
			itemView.setOnLongClickListener { onItemLongClick?.invoke(adapterPosition) ?: false }
		}
	}

	inner class AddViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
		fun bindClick() = itemView.setOnClickListener { onAddClick?.invoke() }
	}

	/**
	 * getItem is only called for media holders, whose positions are always below the submitted
	 * list size because the add row is last.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when(holder) {
			is MediaViewHolder -> holder.bind(getItem(position))
			is AddViewHolder -> holder.bindClick()
			else -> throw IllegalStateException("Unknown view holder type")
		}
	}

	// View type 0 is the trailing add button, 1 a media card, 2 the full card of a lone image or video.
	override fun getItemViewType(position: Int): Int = when {
		// For example, with hasAddItem and 3 media items, itemCount is 4, so position 3 becomes
		// the add row.
		hasAddItem && position == itemCount - 1 -> 0
		// itemCount includes the add row, so with hasAddItem one media item gives a count of 2 and
		// always uses the normal card.
		addWhenSingle && itemCount == 1 && getItem(0).let { it is MediaItem.ImageItem || it is MediaItem.VideoItem } -> 2
		else -> 1
	}

	override fun getItemCount(): Int = super.getItemCount() + if(hasAddItem) 1 else 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).let { inflater ->
		when(viewType) {
			0 -> inflater.inflate(R.layout.mp_list_item_media_add, parent, false).let { AddViewHolder(it) }
			1, 2 -> {
				// The layout follows the view type, so a full-card holder is not reused once the list grows.
				val layout = if(viewType == 2) R.layout.mp_list_item_media_full_card else R.layout.mp_list_item_media_card
				inflater.inflate(layout, parent, false).let { MediaViewHolder(it) }
			}
			else -> throw IllegalStateException("Unknown view type")
		}
	}

	companion object
}

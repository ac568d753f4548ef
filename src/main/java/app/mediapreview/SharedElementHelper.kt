package app.mediapreview

import android.transition.Transition
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welretra.android.mediapreview.R

internal object SharedElementHelper {

	/**
	 * Runs [callback] if a view holder exists at [pos]. With [withOffset], [recyclerView] is first scrolled so that
	 * [pos] starts 70dp before its horizontal centre, and the check waits for the next draw.
	 */
	internal fun scrollToItemThen(recyclerView: RecyclerView, pos: Int, withOffset: Boolean, callback: () -> Unit) {
		if(!withOffset) {
			// When no holder is laid out at pos, the callback is skipped silently.
			if(recyclerView.findViewHolderForAdapterPosition(pos) != null) callback()
			return
		}
		// With density 2.0, 70dp is 140px. In a 1080px-wide list, pos starts at 540 − 140 = 400px.
		val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, recyclerView.context.resources.displayMetrics).toInt()
		(recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, recyclerView.width / 2 - offset)
		recyclerView.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
			override fun onPreDraw(): Boolean {
				// Removed first, so the check runs once, on the first draw after the scroll.
				recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
				if(recyclerView.findViewHolderForAdapterPosition(pos) != null) callback()
				return true
			}
		})
	}

	/** Returns the thumbnail [ImageView] at a given position if it is visible, otherwise the file-icon [ImageView]. */
	internal fun findThumbnailView(recyclerView: RecyclerView, pos: Int): ImageView? {
		val holder = recyclerView.findViewHolderForAdapterPosition(pos)
		// Returns the file icon when the thumbnail is hidden, and null when pos has no holder.
		return holder?.itemView?.findViewById<ImageView?>(R.id.thumbnail_image_view)
			?.takeIf { it.visibility == View.VISIBLE }
			?: holder?.itemView?.findViewById(R.id.file_icon)
	}

	/**
	 * Maps the first shared element name to the view for [dismissedPos] through an exit shared-element callback,
	 * and clears that callback and restores the view's alpha once the exit transition ends or is cancelled.
	 *
	 * @param activity       the host [FragmentActivity].
	 * @param dismissedPos   position of the media item whose view is shared.
	 * @param getImageView   provides the [ImageView] for a position, if any.
	 */
	internal fun setupExitTransition(activity: FragmentActivity, dismissedPos: Int, getImageView: (Int) -> ImageView?) {
		activity.setExitSharedElementCallback(object: SharedElementCallback() {
			override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
				// Only the first name is mapped. Any other names keep the framework's default
				// mapping.
				if(names.isEmpty()) return
				getImageView(dismissedPos)?.let { sharedElements[names[0]] = it }
			}
		})
		activity.window.sharedElementExitTransition.addListener(object: Transition.TransitionListener {
			private fun cleanup() {
				// Nothing is cleaned up once the activity is destroyed.
				if(activity.isDestroyed) return
				activity.setExitSharedElementCallback(null as SharedElementCallback?)
				activity.window?.sharedElementExitTransition?.removeListener(this)
				// Restores the view at dismissedPos as it is looked up now, which may not be the
				// view that was mapped.
				getImageView(dismissedPos)?.alpha = 1f
			}
			override fun onTransitionPause(transition: Transition) {}

			override fun onTransitionCancel(transition: Transition) = cleanup()

			override fun onTransitionStart(transition: Transition) {}

			override fun onTransitionEnd(transition: Transition) = cleanup()

			override fun onTransitionResume(transition: Transition) {}
		})
	}
}

/*
 * Supplies one preview fragment per media item to the pager. It picks an image, video or generic
 * fragment by the item's file type and passes the item in the fragment arguments under "media",
 * where the fragments read it back.
 */
package app.mediapreview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MediaPagerAdapter(fragmentManager: FragmentManager, private val mediaItems: List<MediaItem>)
  : FragmentStatePagerAdapter(fragmentManager) {

  override fun getCount(): Int {
    return mediaItems.size
  }

  override fun getItem(position: Int): Fragment {
    val media = mediaItems[position]
    val fragment = when (media.fileType) {
      MediaItem.MediaType.IMAGE -> ImagePreviewFragment()
      MediaItem.MediaType.VIDEO -> VideoPreviewFragment()
      else -> GenericPreviewFragment()
    }

    fragment.arguments = Bundle().apply {
      putParcelable("media", media)
    }

    return fragment
  }
}

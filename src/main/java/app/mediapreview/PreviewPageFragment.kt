package app.mediapreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A page of the media preview: shows its "media" argument in [layout], and [sharedView] takes part
 * in the shared-element transitions.
 */
abstract class PreviewPageFragment(@LayoutRes private val layout: Int) : Fragment(), SharedElementHost {

  protected val media by lazy { requireNotNull(requireArguments().getParcelable<MediaItem>("media")) }
  protected abstract val sharedView: View

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(layout, container, false)

  override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
    sharedElements[names[0]] = sharedView
  }
}

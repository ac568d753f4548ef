package app.mediapreview

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welretra.android.mediapreview.R

/**
 * A page of the media preview for a file that cannot be shown: its type's icon and its name.
 */
class GenericPreviewFragment : PreviewPageFragment(R.layout.mp_fragment_generic_preview) {

  override val sharedView: ImageView get() = requireView().findViewById(R.id.file_icon)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    sharedView.transitionName = media.id
    sharedView.setImageResource(media.fileType.iconRes)
    view.findViewById<TextView>(R.id.filename_text_view).text = media.fileName
    activity?.supportStartPostponedEnterTransition()
  }
}

package app.mediapreview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welretra.android.mediapreview.R

/**
 * A page of the media preview showing one image at full size, its thumbnail first.
 */
class ImagePreviewFragment : PreviewPageFragment(R.layout.mp_fragment_image_preview) {

  override val sharedView: ImageView get() = requireView().findViewById(R.id.photo_view)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    sharedView.transitionName = media.id
    // The held enter transition starts once the image is shown or has failed.
    Glide.with(this)
      .load(media.path)
      .thumbnail(Glide.with(this).load(media.thumbnailPath))
      .listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean =
          false.also { activity?.supportStartPostponedEnterTransition() }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean =
          false.also { activity?.supportStartPostponedEnterTransition() }
      })
      .into(sharedView)
  }
}

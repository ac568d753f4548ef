/*
 * Shows one video page, using a Glide-loaded thumbnail as the shared element and placeholder. An
 * ExoPlayer plays the item's path only while the page is visible to the user and the fragment is
 * started, or resumed below API 24. When the player becomes ready it swaps the thumbnail for the
 * video frame, but not while the enter transition is running; in that case onEnterTransitionEnd
 * makes the swap. Dragging the player fades the activity background and shrinks the video, and
 * releasing it either dismisses the activity or snaps the view back. Leaving the page or exiting
 * shows the thumbnail again and releases the player.
 */
package app.mediapreview

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welretra.android.mediapreview.R
import com.welretra.android.mediapreview.ViewDragWrapper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class VideoPreviewFragment : Fragment(), SharedElementHost {

  //
  // Private
  //

  private val media by lazy {
    // Reads the item the pager adapter put under "media"; a missing value throws
    // IllegalStateException on first use.
    arguments?.getParcelable<MediaItem.VideoItem>("media") ?: throw IllegalStateException("Missing required arguments")
  }

  /**
   * The cast requires the host activity to be MediaPreviewActivity.
   */
  private val mediaActivity get() = requireActivity() as MediaPreviewActivity
  /**
   * These getters look up the view on each call, so they work only while the fragment's view
   * exists.
   */
  private val contentFrame: View get() = requireView().findViewById<View>(R.id.exo_content_frame)
  private val playerView: PlayerView get() = requireView().findViewById<PlayerView>(R.id.player_view)
  private val previewImage: ImageView get() = requireView().findViewById<ImageView>(R.id.preview_image_view)
  private val dragWrapper: ViewDragWrapper get() = requireView().findViewById<ViewDragWrapper>(R.id.video_drag_wrapper)

  private fun setupDrag() {
    dragWrapper.setDragTarget(playerView, object : ViewDragWrapper.DragListener {
      override fun onPositionChanged(top: Int, left: Int) {
        playerView.hideController()
        // Scale follows the straight-line distance from the start position; for example, an offset
        // of 30 by 40 px gives 50.
        updateDragScale(Math.hypot(left.toDouble(), top.toDouble()).toFloat())
      }

      override fun onDragReleased() {
        this@VideoPreviewFragment.onDragReleased()
      }
    })
  }

  private fun onDragReleased() {
    // Only the vertical offset decides dismissal; with a 168 px threshold, a top of -170 finishes
    // the activity, while 150 snaps back.
    if (Math.abs(playerView.top) > mediaActivity.dismissThreshold) {
      mediaActivity.supportFinishAfterTransition()
    } else {
      dragWrapper.resetDragView(playerView)
    }
  }

  private fun updateDragScale(distance: Float) {
    // With dragDistance 128, a distance of 64 gives ratio 0.5, alpha 255 - 127 = 128 and scale
    // 0.9; from ratio 1 upward, alpha stays 0 and scale stays 0.8.
    val distanceRatio = Math.abs(distance) / mediaActivity.dragDistance
    val bgAlpha = 255 - Math.min((255 * distanceRatio).toInt(), 255)

    mediaActivity.setBackgroundAlpha(bgAlpha)

    val scale = 1f - Math.min(0.2f * distanceRatio, 0.2f)

    playerView.apply {
      scaleX = scale
      scaleY = scale
    }
  }

  private var player: SimpleExoPlayer? = null
  /**
   * Mirrors the latest setUserVisibleHint value; initPlayer does nothing while it is false.
   */
  private var userVisible = false
  /**
   * The enter transition is running when started is true and ended is false; the swap to video
   * waits for the end.
   */
  private var transitionStarted = false
  private var transitionEnded = false

  private fun releasePlayer() {
    player?.release()
    player = null
  }

  private fun initPlayer() {
    // Lifecycle callbacks call this even for off-screen pages, so only the visible page builds a
    // player.
    if (!userVisible) return
    val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
    val mediaDataSourceFactory = DefaultDataSourceFactory(
        requireContext(),
        Util.getUserAgent(requireContext(), "Slate"),
        bandwidthMeter)

    playerView.requestFocus()

    val player = SimpleExoPlayer.Builder(requireContext())
        .setBandwidthMeter(bandwidthMeter)
        .build()

    player.addListener(object : Player.EventListener {
      override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Also true when no transition was started at all, as on pages the user swipes to later.
        if (playbackState == Player.STATE_READY && (!transitionStarted || transitionEnded)) {
          contentFrame.visibility = View.VISIBLE
          previewImage.visibility = View.GONE
        }
      }
    })

    playerView.player = player
    player.playWhenReady = true

    val mediaSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(media.path))
    player.prepare(mediaSource)

    // Stored last; callers check this field for null so they do not build a second player.
    this.player = player
  }

  //
  // SharedElementHost
  //

  override fun onEnterTransitionStart() {
    transitionStarted = true
  }

  override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
    // Requires names to be non-empty; the first name maps to the thumbnail, whose transitionName
    // is the item id.
    sharedElements[names[0]] = previewImage
  }

  override fun onEnterTransitionEnd() {
    transitionEnded = true

    if (player?.playbackState == Player.STATE_READY) {
      contentFrame.visibility = View.VISIBLE
      previewImage.visibility = View.GONE
      // Repeated in a posted runnable so it applies again after the work already queued on the
      // main thread.
      previewImage.post { previewImage.visibility = View.GONE }
    }
  }

  override fun onPrepareExit() {
    // Shows the thumbnail so the return transition has a view to animate, then drops the player
    // and hides the video frame.
    previewImage.visibility = View.VISIBLE
    releasePlayer()
    contentFrame.visibility = View.GONE
  }

  //
  // Inherited
  //

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.mp_fragment_video_preview, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Uses the item id as the shared-element name, so the transition can match this view.
    previewImage.transitionName = media.id

    Glide.with(this)
        .load(media.thumbnailPath)
        .listener(object : RequestListener<Drawable> {
          // Both outcomes start the postponed enter transition and enable dragging, so a failed
          // load does not leave the transition postponed. Returning false lets Glide still update
          // the image view itself.
          override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            mediaActivity.supportStartPostponedEnterTransition()
            setupDrag()
            return false
          }

          override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            mediaActivity.supportStartPostponedEnterTransition()
            setupDrag()
            return false
          }
        })
        .into(previewImage)
  }

  override fun onPause() {
    super.onPause()
    // Below API 24 the player lives from onResume to onPause; from 24 on, a paused activity can
    // stay visible in multi-window, so the player lives from onStart to onStop.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) releasePlayer()
  }

  override fun onResume() {
    super.onResume()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && player == null) initPlayer()
  }

  override fun onStart() {
    super.onStart()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && player == null) initPlayer()
  }

  override fun onStop() {
    super.onStop()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) releasePlayer()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    userVisible = isVisibleToUser

    // isResumed stops this path from building a player for a page that is not yet resumed; the
    // lifecycle callbacks cover that case.
    if (isVisibleToUser && isResumed && player == null) {
      initPlayer()
    } else if (!isVisibleToUser && view != null) {
      previewImage.visibility = View.VISIBLE
      releasePlayer()
    }
  }
}

/*
 * Hosts a swipeable full-screen preview of the media list passed in the launching intent, starting
 * at a given index. onCreate builds the pager and then postpones the shared-element enter
 * transition. The current page's fragment, reached through the adapter, maps shared elements, is
 * told when the enter transition starts and ends, and is prepared for exit before the result is
 * set. Page changes go to the static listener along with the caller's extras, and the download
 * menu item follows the current item's flag. Pages that support drag-to-dismiss use the public
 * distances and the background alpha setter defined here.
 */
package app.mediapreview

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Transition
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.SharedElementCallback
import androidx.core.net.toUri
import androidx.viewpager.widget.ViewPager
import app.fileutils.DownloadManager
import com.welretra.android.mediapreview.R

open class MediaPreviewActivity : AppCompatActivity() {

  //
  // Public
  //

  companion object {
    /**
     * Static, so every instance of this activity shares one listener; when it is null, page
     * changes are not reported.
     */
    var mediaListener: MediaPreviewListener? = null
  }

  //
  // Protected
  //

  protected lateinit var downloadManager: DownloadManager
  /**
   * Subclasses can read it, but only downloadMedia assigns it; it stays null until the first
   * download starts.
   */
  protected var progressDialog: ProgressDialog? = null
    private set
  protected val mediaList: List<MediaItem> by lazy {
    // Throws IllegalArgumentException on first access if the intent has no "media" list, so the
    // activity cannot work without one.
    requireNotNull(intent.getParcelableArrayListExtra<MediaItem>("media"))
  }
  /**
   * Defaults to the first page when the intent gives no index.
   */
  protected val mediaIndex: Int by lazy { intent.getIntExtra("media_index", 0) }
  /**
   * Passed back unchanged in the result and to each listener call; defaults to an empty bundle
   * when the caller sent none.
   */
  protected val listenerExtras: Bundle by lazy { intent.getBundleExtra("listener_extras") ?: Bundle.EMPTY }
  protected open fun setupSharedElementTransitions() {
    setEnterSharedElementCallback(object : SharedElementCallback() {
      override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        // instantiateItem returns the fragment already created for the visible page, so the
        // callback reaches the live page; pages that do not implement SharedElementHost map
        // nothing.
        val currentFragment = viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem)

        if (currentFragment is SharedElementHost) {
          currentFragment.onMapSharedElements(names, sharedElements)
        }
      }
    })

    window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
      override fun onTransitionCancel(transition: Transition?) { }
      override fun onTransitionPause(transition: Transition?) { }
      override fun onTransitionResume(transition: Transition?) { }
      override fun onTransitionEnd(transition: Transition?) {
        (viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem) as? SharedElementHost)
            ?.onEnterTransitionEnd()
      }

      override fun onTransitionStart(transition: Transition?) {
        (viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem) as? SharedElementHost)
            ?.onEnterTransitionStart()
      }

    })

    // Stays postponed until the current page calls supportStartPostponedEnterTransition, which
    // VideoPreviewFragment does once its thumbnail load succeeds or fails.
    supportPostponeEnterTransition()
  }

  override fun finishAfterTransition() {
    // Runs before super so the current page can prepare for exit and the result is set before the
    // return transition starts.
    sendResult()
    super.finishAfterTransition()
  }

  protected open fun sendResult() {
    val currentFragment = viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem)

    if (currentFragment is SharedElementHost) {
      currentFragment.onPrepareExit()
    }

    // Returns the page the user ended on, so the caller can match it, together with the extras the
    // caller sent.
    setResult(
        RESULT_OK,
        Intent()
            .putExtra("media_index", viewPager.currentItem)
            .putExtra("listener_extras", listenerExtras)
    )
  }

  protected open fun setupViewPager() {
    viewPager.adapter = MediaPagerAdapter(supportFragmentManager, mediaList)
    // Set before the listener is added, so jumping to the start page does not report a page
    // change.
    viewPager.currentItem = mediaIndex

    // Holds the previous page for the listener; for example, starting at 2 and swiping to 3
    // reports (2, 3) and then holds 3.
    var currentPosition = mediaIndex
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

      override fun onPageSelected(position: Int) {
        mediaListener?.onMediaPageChanged(currentPosition, position, listenerExtras)
        currentPosition = position
        updateMenuItems()
      }
    })
  }

  fun downloadMedia(media: MediaItem) {
    // Only flagged items that have both a file name and a path are downloaded; otherwise
    // nothing happens.
    if(media.isFlagged && media.fileName != null && media.path != null) {
      // The callback's arguments are ignored; whatever the outcome, it only dismisses the dialog.
      downloadManager.download(media.path!!.toUri(), media.fileName!!, true) { _, _, _ ->
        progressDialog?.dismiss()
      }
      // The dialog cannot be cancelled. It stays until the download callback or onDestroy dismisses it.
      progressDialog = ProgressDialog.show(this, null, getString(R.string.mp_label_downloading), true, false)
    }
  }

  /**
   * Both are 64 dp in pixels, computed on first use; the drag code fades by dragDistance and
   * dismisses past dismissThreshold.
   */
  val dragDistance by lazy { 64.dpToPx }
  val dismissThreshold by lazy { 64.dpToPx }
  /**
   * applyDimension scales by screen density and toInt truncates; for example, 64 dp at density
   * 2.625 gives 168 px.
   */
  private val Int.dpToPx: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics).toInt()

  val backgroundView by lazy { findViewById<View>(R.id.background) }
  /**
   * Expects a value from 0 to 255 and paints the background black at that alpha. The toolbar fades
   * to match, so 128 gives a toolbar alpha of about 0.5.
   */
  fun setBackgroundAlpha(alpha: Int) {
    backgroundView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    findViewById<Toolbar>(R.id.toolbar).alpha = (alpha / 255f)
  }

  val viewPager by lazy { findViewById<ViewPager>(R.id.view_pager) }

  /**
   * Null until onCreateOptionsMenu runs, so updateMenuItems does nothing before the menu exists.
   */
  private var downloadItem: MenuItem? = null

  protected fun updateMenuItems() {
    val media = mediaList[viewPager.currentItem]

    downloadItem?.apply {
      isVisible = media.isFlagged
      isEnabled = media.isFlagged
    }
  }

  //
  // Inherited
  //

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)


    setContentView(R.layout.mp_activity_media_preview)
    downloadManager = DownloadManager(this)
    setSupportActionBar(findViewById(R.id.toolbar))

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.title = null

    // The pager must exist first because the transition callbacks look up its current page.
    setupViewPager()
    setupSharedElementTransitions()
  }


  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.mp_menu_media_preview, menu)
    downloadItem = menu?.findItem(R.id.mp_action_download)
    // Applies the start page's flag, since the page-change listener only covers later changes.
    updateMenuItems()
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    // The check avoids UninitializedPropertyAccessException when onCreate ended before this field
    // was set.
    if(this::downloadManager.isInitialized) downloadManager.release()
    // A download dialog still showing would leak its window.
    progressDialog?.dismiss()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when(item.itemId) {
      android.R.id.home -> {
        // Reaches the overridden finishAfterTransition, so sendResult runs before the activity
        // closes.
        supportFinishAfterTransition()
        true
      }
      R.id.mp_action_download -> {
        downloadMedia(mediaList[viewPager.currentItem])
        true
      }
    else -> super.onOptionsItemSelected(item)
    }
  }

  //
  // Listener
  //

  interface MediaPreviewListener {
    /**
     * previousPosition is the page shown before the swipe, and extras are the caller's
     * listener_extras.
     */
    fun onMediaPageChanged(previousPosition: Int, currentPosition: Int, extras: Bundle)
  }
}

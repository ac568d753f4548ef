/*
 * Checks the media preview against files served by SchoolServer. The activity test passes three
 * attachments through intent extras, opens each pager page in turn and checks the views that each
 * type shows. It then taps download and reads the request from the DownloadManager shadow. The
 * adapter test puts MediaAdapter in a horizontal RecyclerView and checks the item widths as the
 * list grows from one image to two items.
 */
package com.welretra.mychalk.ui.mediapreview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.welretra.android.mediapreview.R
import app.mediapreview.MediaAdapter
import com.welretra.mychalk.data.models.Attachment
import host.laidOut
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.SchoolServer

/** Attachments of a question or an answer open in the media preview, which downloads them. */
@RunWith(RobolectricTestRunner::class)
class MyChalkMediaPreviewActivityTest {
    private lateinit var server: SchoolServer

    @Before
    fun start() {
        // Started before each test and stopped in stop, after the Koin graph.
        server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun eachAttachmentShowsItsPageAndTheShownOneIsDownloaded() {
        // The base of every file URL, so each attachment and each download points at the running
        // server.
        val files = server.address() + "files/"
        // One attachment of each kind: an image, a video and a plain file.
        val media = arrayListOf(
            Attachment(1, "example-graph.png", Attachment.Type.IMAGE, files + "1/example-graph.png").toMedia(),
            Attachment(7, "lesson.mp4", Attachment.Type.VIDEO, files + "7/lesson.mp4", files + "1/example-graph.png").toMedia(),
            Attachment(2, "formula-sheet.txt", Attachment.Type.DEFAULT, files + "2/formula-sheet.txt").toMedia())
        // as the question pages open an attachment
        val intent = Intent(RuntimeEnvironment.getApplication(), MyChalkMediaPreviewActivity::class.java)
            .putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA, media)
            .putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA_INDEX, 1)
        // Starts at index 1, the video; setup runs the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MyChalkMediaPreviewActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // Switches without animation and idles the main looper so the page's fragment gets
        // attached, then asks the adapter for the fragment at that position; requireView throws if
        // its view has not been built yet.
        fun page(position: Int): View {
            pager.setCurrentItem(position, false)
            shadowOf(Looper.getMainLooper()).idle()
            return (pager.adapter!!.instantiateItem(pager, position) as Fragment).requireView()
        }

        val video = page(1)
        // The video page shows the player's content frame and hides the preview image.
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.exo_content_frame).visibility)
        assertEquals(View.GONE, video.findViewById<View>(R.id.preview_image_view).visibility)
        assertEquals(View.VISIBLE, page(0).findViewById<View>(R.id.photo_view).visibility)
        assertEquals("formula-sheet.txt", page(2).findViewById<TextView>(R.id.filename_text_view).text.toString())

        // Page 2 was the last page shown and the request is for its file, so the download follows
        // the current page, not the starting index.
        shadowOf(activity).clickMenuItem(R.id.mp_action_download)
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one request is made, with the file's URL and its name as the title.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(Uri.parse(files + "2/formula-sheet.txt"), request.uri)
        assertEquals("formula-sheet.txt", request.title)
    }

    @Test
    fun aLoneImageTakesTheFullCardOnlyWhileItIsAlone() {
        val files = server.address() + "files/"
        val image = Attachment(1, "example-graph.png", Attachment.Type.IMAGE, files + "1/example-graph.png").toMedia()
        val sheet = Attachment(2, "formula-sheet.txt", Attachment.Type.DEFAULT, files + "2/formula-sheet.txt").toMedia()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = MediaAdapter()
        val strip = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false); this.adapter = adapter }
        // Lays the strip out and reads the width that each child requests.
        fun widths() = laidOut(strip).let { (0 until it.childCount).map { i -> it.getChildAt(i).layoutParams.width } }

        adapter.submitList(listOf(image))
        // A single image asks for the full width.
        assertEquals(listOf(ViewGroup.LayoutParams.MATCH_PARENT), widths())
        adapter.submitList(listOf(image, sheet))
        // The new list is applied asynchronously, so the widths are read only once both items are
        // in.
        waitFor("the second attachment") { (adapter.itemCount == 2).takeIf { it } }
        // With two items, neither keeps the full width.
        assertFalse(widths().contains(ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

/*
 * Shows an assessment's online instructions and, when it has attachments, a horizontal strip of
 * media thumbnails that open a full-screen preview with a shared-element transition.
 * onActivityCreated fills the header and sets up the thumbnail adapter. While the preview is open,
 * onMediaPageChanged hides the thumbnail that matches the current page. When the preview returns,
 * receiveExtras postpones the activity's enter transition until that thumbnail has been scrolled
 * into view. Both callbacks work on the attachment list that onActivityCreated builds.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import app.binding.ScrollContainerBinding as FragmentAssessmentInstructionsBinding
import com.welretra.mychalk.ui.base.fragment.BaseFragment
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.takeassessment.TakeAssessmentActivity
import app.extensions.bindFragmentParcelable
import app.extensions.viewBinding
import app.mediapreview.MediaAdapter
import app.mediapreview.MediaPreviewActivity
import app.mediapreview.SharedElementHelper

class AssessmentInstructionsFragment : BaseFragment(),
    MediaPreviewActivity.MediaPreviewListener,
    TakeAssessmentActivity.ExtrasReceiver {

    companion object

    private val binding by viewBinding(FragmentAssessmentInstructionsBinding::bind)
    private val assessment: Assessment by bindFragmentParcelable("assessment")
    private var adapter: MediaAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_assessment_instructions, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.questionHeader.instructionsTitle.isVisible = false
        val instructions = assessment.onlineAssessment?.instructions
        binding.questionHeader.instructionsText.text = instructions
        val attachments = assessment.attachments
        // With no attachments, the thumbnail list gets no layout manager, adapter or items.
        if (!attachments.isEmpty()) {
            // The list is copied into an ArrayList so it can be put into the intent as a single
            // extra.
            val media = ArrayList(attachments.map { it.toMedia() })
            binding.questionHeader.attachmentRecyclerView.isVisible = true
            binding.questionHeader.attachmentRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = MediaAdapter()
            binding.questionHeader.attachmentRecyclerView.adapter = adapter
            this.adapter = adapter
            // A tap opens the preview at the tapped index and animates from the tapped thumbnail,
            // using its shared view and transition name.
            adapter.onItemClick = { position, sharedView, sharedName ->
                val intent = Intent(requireContext(), MyChalkMediaPreviewActivity::class.java)
                    .putExtra("media", media)
                    .putExtra("media_index", position)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), sharedView, sharedName)
                startActivity(intent, options.toBundle())
            }
            this.adapter?.submitList(media)
        }
    }

    override fun onMediaPageChanged(oldPosition: Int, position: Int, extras: Bundle) {
        // Paging from item 2 to item 3, for example, makes thumbnail 2 fully visible again, then
        // scrolls to item 3 and hides it, so the shared element returns into an empty slot.
        SharedElementHelper.findThumbnailView(binding.questionHeader.attachmentRecyclerView, oldPosition)?.alpha = 1f
        SharedElementHelper.scrollToItemThen(binding.questionHeader.attachmentRecyclerView, position, true) {
            SharedElementHelper.findThumbnailView(binding.questionHeader.attachmentRecyclerView, position)?.alpha = 0f
        }
    }

    override fun receiveExtras(position: Int, extras: Bundle) {
        // Skipped when the fragment is not attached to an activity.
        val activity = activity ?: return
        // Hold the return transition until the thumbnail at the returned position is on screen
        activity.supportPostponeEnterTransition()
        // The exit transition uses this lookup to map a position to its thumbnail view.
        SharedElementHelper.setupExitTransition(activity, position) { p ->
            SharedElementHelper.findThumbnailView(binding.questionHeader.attachmentRecyclerView, p)
        }
        // Waits only if no thumbnail view is found for this position yet.
        val shouldWait = SharedElementHelper.findThumbnailView(binding.questionHeader.attachmentRecyclerView, position) == null
        SharedElementHelper.scrollToItemThen(binding.questionHeader.attachmentRecyclerView, position, shouldWait) {
            activity.supportStartPostponedEnterTransition()
        }
    }
}

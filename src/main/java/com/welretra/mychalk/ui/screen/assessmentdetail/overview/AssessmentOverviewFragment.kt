/*
 * Shows the summary of one online assessment: status, attempts, time limit, marks, instructions,
 * attachments and an action button. It also keeps the attachment thumbnails in step with a
 * full-screen media preview. The view model sends states to render, starting from the Assessment
 * passed in the fragment arguments. onActivityCreated must run before render because render uses
 * the adapter it creates. During paging in the preview, the current thumbnail is hidden and the
 * previous one shown again. On return, the activity's enter transition waits until the matching
 * thumbnail is on screen.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.overview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.assessment.overview.AssessmentOverviewActions
import app.assessment.overview.AssessmentOverviewViewModel
import app.assessment.overview.AssessmentOverviewViewState
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Attachment
import com.welretra.mychalk.databinding.FragmentAssessmentOverviewBinding
import com.welretra.mychalk.ui.base.fragment.MviBaseFragment
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.OnlineAssessmentDetailActivity
import app.datetime.DateTimeFormats
import app.extensions.bindFragmentParcelableObservable
import app.extensions.viewBinding
import io.reactivex.Observable
import app.mediapreview.MediaAdapter
import app.mediapreview.MediaPreviewActivity
import app.mediapreview.SharedElementHelper
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.session.MyChalkSession

class AssessmentOverviewFragment :
    MviBaseFragment<AssessmentOverviewViewState, AssessmentOverviewActions, AssessmentOverviewViewModel>(),
    AssessmentOverviewActions,
    MediaPreviewActivity.MediaPreviewListener,
    OnlineAssessmentDetailActivity.MediaReenterListener {

    /**
     * Set in onActivityCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MediaAdapter

    private val binding by viewBinding(FragmentAssessmentOverviewBinding::bind)

    private val session: MyChalkSession by inject()

    /**
     * Emits the Assessment parcelable stored in the fragment arguments under the key "assessment".
     */
    override val loadInitialAssessmentIntent: Observable<Assessment>
        by bindFragmentParcelableObservable<Assessment>("assessment")

    // Sets up the resources list and the call-to-action button.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.resourcesRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = MediaAdapter()
        binding.resourcesRecyclerView.adapter = adapter
        binding.button.setOnClickListener(::onCtaClicked)

        // The button is hidden only here. render changes its text, enabled state and alpha but
        // never its visibility, so it stays hidden for guardians.
        if (session.isGuardian) {
            binding.button.isGone = true
        }
    }

    override fun onMediaReturned(position: Int, extras: Bundle) {
        // A detached fragment has no activity to animate, so the callback does nothing.
        val activity = activity ?: return
        activity.supportPostponeEnterTransition()
        // Maps each preview position to its thumbnail view, so the exit animation lands on the
        // matching item.
        SharedElementHelper.setupExitTransition(activity, position) {
            SharedElementHelper.findThumbnailView(binding.resourcesRecyclerView, it)
        }

        // scroll if necessary
        val requireScrolling =
            SharedElementHelper.findThumbnailView(binding.resourcesRecyclerView, position) == null
        // The postponed transition starts only after the scroll completes, or right away when the thumbnail is already on
        // screen.
        SharedElementHelper.scrollToItemThen(binding.resourcesRecyclerView, position, requireScrolling) {
            activity.supportStartPostponedEnterTransition()
        }
    }

    override fun onMediaPageChanged(oldPosition: Int, newPosition: Int, extras: Bundle) {
        // show the old thumbnail
        val oldView = SharedElementHelper.findThumbnailView(binding.resourcesRecyclerView, oldPosition)
        // Restores the thumbnail that the preview had hidden while that item was showing.
        oldView?.alpha = 1f

        // scroll to new thumbnail and hide it
        SharedElementHelper.scrollToItemThen(binding.resourcesRecyclerView, newPosition, true) {
            val newView = SharedElementHelper.findThumbnailView(binding.resourcesRecyclerView, newPosition)
            newView?.alpha = 0f
        }
    }

    override fun createPresenter(): AssessmentOverviewViewModel = get()

    override fun render(state: AssessmentOverviewViewState, previousState: AssessmentOverviewViewState?) {
        // Skips repeated states so views and the adapter are not rebound without need.
        if (state == previousState) return
        // Without an assessment or its online part, the screen keeps whatever it showed before.
        val assessment = state.assessment ?: return
        val onlineAssessment = assessment.onlineAssessment ?: return

        // status
        binding.textView10.text = assessment.getSimpleStatusText(resources)
        binding.textView10.setTextColor(
            ContextCompat.getColor(requireContext(), assessment.getStatusTextColor())
        )

        // attempts
        binding.attemptsLabelTextView.text = assessment.getAttemptsText(resources)

        // duration
        val timer = onlineAssessment.settings.timer
        // A null timer shows the "no time limit" text. Otherwise the period is written in words.
        binding.durationTextView.text = timer?.let {
            DateTimeFormats.periodDisplayWords.print(timer.toPeriod())
        } ?: getString(R.string.no_time_limit)

        // out of
        binding.textView7.text = assessment.outOf.toString()

        // instructions
        val instructions = onlineAssessment.instructions

        // Only null hides the group. An empty string still shows it with blank text.
        if (instructions == null) {
            binding.group1.isGone = true
        } else {
            binding.group1.isVisible = true
            binding.instructionTextView.text = instructions
        }

        // attachments
        if (assessment.attachments.isEmpty()) binding.attachmentsGroup.isGone = true
        else {
            binding.attachmentsGroup.isVisible = true
            // Each render replaces the click handler, so a click always opens the preview on the
            // list shown at that moment.
            val media = assessment.attachments.map(Attachment::toMedia)
            adapter.submitList(media)
            // Passes the whole list and the clicked index to the preview. The clicked view is the
            // shared element of the scene transition.
            adapter.onItemClick = { pos, transitionView, transitionName ->
                startActivity(
                    Intent(requireContext(), MyChalkMediaPreviewActivity::class.java)
                        .putExtra("media", media as ArrayList<*>)
                        .putExtra("media_index", pos),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        transitionView,
                        transitionName,
                    ).toBundle()
                )
            }
        }

        // cta
        binding.button.text = assessment.getDetailCTA(resources)
        binding.button.isEnabled = assessment.detailCTAEnabled()
        // A disabled button is drawn at half opacity.
        binding.button.alpha = if (binding.button.isEnabled) 1f else 0.5f
    }

    /**
     * The host must be OnlineAssessmentDetailActivity. Any other host makes this cast throw.
     */
    private fun onCtaClicked(v: View) {
        (activity as OnlineAssessmentDetailActivity).startTakeAssessment()
    }

    /**
     * Inflates the layout that the binding delegate later binds to.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_assessment_overview, container, false)

    companion object
}

/*
 * Shows a list of assessments inside an MVI fragment. User intents (pull-to-refresh, error
 * dismissal, an updated assessment returned from the detail screen, and the initial section read
 * from fragment arguments) leave through subjects to the presenter. View states come back through
 * onStateChanged, which writes the assessment list into the activity-scoped AssessmentViewModel;
 * its observer, renderAssessments, submits the list to the adapter and switches to an empty
 * message. Media-preview callbacks find thumbnails inside each row's nested attachment list to
 * drive shared-element transitions, scrolling the outer list and then the inner list when those
 * views are not laid out yet.
 */
package com.welretra.mychalk.ui.screen.syteza

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.ui.base.fragment.MviBaseFragment
import com.welretra.mychalk.ui.screen.assessmentdetail.OnlineAssessmentDetailActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.RecordedAssessmentDetailActivity
import databinding.FragmentClassFeedBinding
import app.extensions.bindFragmentParcelableList
import app.extensions.bindFragmentParcelableObservable
import app.extensions.showFragmentError
import app.extensions.viewBinding
import app.syteza.AssessmentAdapter
import app.syteza.AssessmentIntents
import app.syteza.AssessmentPresenter
import app.syteza.SyteZaViewState
import io.reactivex.Observable
import app.extensions.observe
import app.mediapreview.MediaPreviewActivity
import app.mediapreview.SharedElementHelper
import org.koin.android.ext.android.get
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import app.sections2.AssessmentViewModel

class SyteZaFragment : MviBaseFragment<SyteZaViewState, AssessmentIntents, AssessmentPresenter>(),
    AssessmentIntents, MediaPreviewActivity.MediaPreviewListener {
    private val binding by viewBinding(FragmentClassFeedBinding::bind)
    private val sections by bindFragmentParcelableList<Section>("sections")
    private lateinit var adapter: AssessmentAdapter
    private lateinit var mainViewModel: AssessmentViewModel
    /**
     * A BehaviorSubject replays its latest value to a subscriber that attaches later; each refresh
     * pushes a fresh random number, so consecutive pulls are never the same value.
     */
    private val refreshSubject: BehaviorSubject<Double> = BehaviorSubject.create()
    /**
     * A PublishSubject does not replay, so a dismissal sent earlier is not delivered again to a
     * new subscriber.
     */
    private val dismissErrorSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds the latest assessment returned from the online detail screen and replays it to a
     * subscriber that attaches after it was sent.
     */
    private val assessmentSubject: BehaviorSubject<Assessment> = BehaviorSubject.create()
    /**
     * Mirrors the latest isLoading, so renderAssessments, which runs from the view-model observer,
     * does not show the empty message while a load is still running.
     */
    private var refreshing = false

    // --- Lifecycle Methods ---
    companion object {
        /**
         * Key in the media pager's context bundle that holds the position of the assessment row in
         * the outer list.
         */
        const val EXTRA_ASSESSMENT_INDEX = "assessment_index"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_class_feed, container, false)

    override fun createPresenter(): AssessmentPresenter = get()
    override val reloadSectionIntent: Observable<Double> get() = refreshSubject
    override val dismissErrorIntent: Observable<Unit> get() = dismissErrorSubject
    override val loadInitialSectionIntent: Observable<Section> by bindFragmentParcelableObservable<Section>("section")
    override val updateAssessmentIntent: Observable<Assessment> get() = assessmentSubject

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // assessments are kept in the activity's shared view model
        mainViewModel = ViewModelProviders.of(requireActivity()).get(AssessmentViewModel::class.java)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = AssessmentAdapter(fragment = this@SyteZaFragment, sections).also {
                recyclerView.adapter = it
            }
            swipeRefreshLayout.setOnRefreshListener { refreshSubject.onNext(Math.random()) }
        }
        observe(mainViewModel.assessments, ::renderAssessments)
    }

    // --- ViewState Handling ---
    override fun onStateChanged(viewState: SyteZaViewState, previousState: SyteZaViewState?) {
        refreshing = viewState.isLoading
        binding.swipeRefreshLayout.isRefreshing = viewState.isLoading
        // An id of zero or less means no single section is selected, so each row shows its section
        // name, e.g. id 0 gives true and id 5 gives false.
        adapter.showSectionName = viewState.section.id <= 0
        val previousId = previousState?.section?.id ?: 0L
        // Rebinds every row only on the first state (the previous id defaults to 0) or when either
        // id is zero or less, because showSectionName may have changed; going from id 5 to id 7
        // skips this, and list changes arrive through submitList.
        if (previousId <= 0 || viewState.section.id <= 0) {
            adapter.notifyDataSetChanged()
        }
        // A null list is written as an empty list, so the observer still runs and can show the
        // empty message.
        mainViewModel.assessments.value = viewState.assessments ?: emptyList()
        viewState.error?.let {
            showFragmentError(it, binding.swipeRefreshLayout)
            // Sent right after showing the error so the presenter can clear it, and the same error
            // is not shown again on the next state.
            dismissErrorSubject.onNext(Unit)
        }
    }

    private fun renderAssessments(assessments: List<Assessment>) {
        with(binding) {
            swipeRefreshLayout.isRefreshing = refreshing
            adapter.submitList(assessments)
            if (assessments.isEmpty() && !refreshing) { // Empty state
                recyclerView.visibility = View.GONE
                textView.visibility = View.VISIBLE
                // The message depends on the sections list bound from the arguments, not on the
                // state: with no sections it shows the no-class text.
                textView.text = getString(if (sections.isEmpty()) R.string.no_class_message else R.string.no_assessment_message)
            } else {
                recyclerView.visibility = View.VISIBLE
                textView.visibility = View.GONE
            }
        }
    }

    // --- Navigation ---
    @Suppress("DEPRECATION")
    fun openAssessmentDetail(assessment: Assessment) {
        // Online assessments are launched with request code 1, which onActivityResult checks to
        // pick up the edited assessment.
        if (assessment.onlineAssessment == null) { // recorded assessments need no result
            val intent = Intent(requireContext(), RecordedAssessmentDetailActivity::class.java).putExtra("assessment", assessment)
            startActivity(intent)
        } else {  // wait for response from OnlineAssessmentDetailActivity
            val intent = Intent(requireContext(), OnlineAssessmentDetailActivity::class.java).putExtra("assessment", assessment)
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked: any returned data carrying an "assessment" extra is
        // forwarded, and other request codes go to the superclass.
        if (requestCode == 1) {
            data?.let {
            if (it.hasExtra("assessment")) {
                // Throws if the extra key is present but holds null.
                val updatedAssessment = requireNotNull(it.getParcelableExtra<Assessment>("assessment"))
                assessmentSubject.onNext(updatedAssessment)
            }
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    // --- MediaPreview Listener ---
    override fun onMediaPageChanged(previousPosition: Int, position: Int, pagerContext: Bundle) {
        // Falls back to row 0 when the bundle has no row position.
        val adapterPosition = pagerContext.getInt(EXTRA_ASSESSMENT_INDEX, 0)
        highlightAttachment(adapterPosition, previousPosition, position) // position=attachments index
    }

    // Prepares the exit transition and scrolls the attachments RecyclerView to the index if needed
    fun onMediaReturned(index: Int, pagerContext: Bundle) {        // index=attachments index
        // SharedElementTransition and ItemView transition animation
        val adapterPosition = pagerContext.getInt(EXTRA_ASSESSMENT_INDEX)  // assessments index
        // The enter transition stays postponed until runAttachmentAction's callback starts it,
        // which happens after any scrolling has finished.
        requireActivity().supportPostponeEnterTransition()
        val hostActivity = requireActivity()
        SharedElementHelper.setupExitTransition(hostActivity, index) {
            getAttachmentImage(adapterPosition, index)           // optional image to animate from
        }
        // A null thumbnail means the attachment view is not laid out, so the inner list is asked
        // to scroll to it first.
        val scroll = getAttachmentImage(adapterPosition, index) == null    // request scrolling to the index, but only if necessary
        runAttachmentAction(adapterPosition, scroll, index) { activity?.supportStartPostponedEnterTransition() }
    }

    // Scroll and highlight item with a transition
    private fun highlightAttachment(adapterPosition: Int, previousPosition: Int, index: Int){
        // Makes the previous page's thumbnail visible again and then hides the current one, so
        // only the image shown in the preview is hidden in the list.
        getAttachmentImage(adapterPosition, previousPosition)?.apply { alpha = 1f }
        runAttachmentAction(adapterPosition, true, index) { getAttachmentImage(adapterPosition, index)?.apply { alpha = 0f } }
    }

    // --- Attachment Helpers ---
    private fun runAttachmentAction(adapterPosition: Int, scroll: Boolean, index: Int, action: () -> Unit) =
        withViewHolder(adapterPosition) { holder ->
            val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.attachment_recycler_view)
            // scroll decides whether the nested attachment list moves to index before action runs.
            SharedElementHelper.scrollToItemThen(recyclerView, index, scroll, action)
        }

    private fun getAttachmentImage(adapterPosition: Int, index: Int): ImageView? =
        binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition)
            ?.itemView?.findViewById<RecyclerView>(R.id.attachment_recycler_view)
            ?.let { SharedElementHelper.findThumbnailView(it, index) }

    // scroll at the item view and wait for a child mediaRecyclerView to get ready
    private fun withViewHolder(adapterPosition: Int, action: (RecyclerView.ViewHolder) -> Unit) {
        // When the row's view holder exists, the action runs at once. Otherwise the outer list
        // scrolls to the row and retries once before the next draw; if the holder is still
        // missing, the action is dropped.
        binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition)?.let(action) ?:
        with(binding.recyclerView) { // no view holder yet: scroll there and retry before the next draw
            scrollToPosition(adapterPosition)
            OneShotPreDrawListener.add(this) {
                binding.recyclerView.findViewHolderForAdapterPosition(adapterPosition)?.let(action)
            }
        }
    }
}

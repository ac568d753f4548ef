/*
 * Shows an assessment's results as a list built by AssessmentResultsController, sends user actions
 * to an MVI presenter through Rx subjects, and draws each view state in render. The first render
 * that carries an assessment creates the controller; later renders copy changed fields into it and
 * rebuild. render also sends questions to the host OnlineAssessmentDetailActivity's sheet or hides
 * it. The media preview callbacks map a model id from the extras to a row and find the attachment
 * list in that row's bound view. SharedElementHelper then fades thumbnails or runs the return
 * transition, and attempt choice round-trips through AttemptPickerActivity.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.results

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.OnlineAssessmentSettings
import com.welretra.mychalk.databinding.FragmentAssessmentResultsBinding
import com.welretra.mychalk.ui.base.fragment.MviBaseFragment
import com.welretra.mychalk.ui.screen.assessmentdetail.OnlineAssessmentDetailActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.attemptpicker.AttemptPickerActivity
import app.extensions.bindFragmentParcelable
import app.extensions.bindFragmentParcelableObservable
import app.extensions.viewBinding
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.mediapreview.MediaPreviewActivity
import app.mediapreview.SharedElementHelper
import org.koin.android.ext.android.get

/** Question rows are the results rows that show media. */
private typealias QuestionRowModel = app.assessment.results.AssessmentResultsQuestionModel<*>

class AssessmentResultsFragment:
    MviBaseFragment<AssessmentResultsViewState, AssessmentResultsIntents, AssessmentResultsPresenter>(),
    AssessmentResultsIntents,
    OnlineAssessmentDetailActivity.MediaReenterListener, MediaPreviewActivity.MediaPreviewListener {

    companion object {
        private const val EXTRA_ASSESSMENT = "assessment"

        /**
         * Matches the AttemptPickerActivity result in onActivityResult; any other request code
         * goes to the superclass.
         */
        private const val REQUEST_SELECT_ATTEMPT = 0x01
    }

    private val binding by viewBinding(FragmentAssessmentResultsBinding::bind)

    private val assessment by bindFragmentParcelable<Assessment>(EXTRA_ASSESSMENT)

    // Stays null until render first sees an assessment, so the media helpers' safe calls do
    // nothing before then.
    private var controller: AssessmentResultsController? = null

    // Reads the same argument key as assessment, so the presenter's first load uses the fragment's
    // argument.
    override val loadInitialAssessmentIntent by bindFragmentParcelableObservable<Assessment>(EXTRA_ASSESSMENT)
    override val reloadAssessmentIntent: PublishSubject<Assessment> = PublishSubject.create()
    override val dismissErrorIntent: PublishSubject<Unit> = PublishSubject.create()
    // A BehaviorSubject replays the latest chosen attempt to a subscriber that attaches after it
    // was emitted.
    override val selectAttemptIntent: BehaviorSubject<AssessmentInstance> = BehaviorSubject.create()

    override fun createPresenter(): AssessmentResultsPresenter {
        return get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_assessment_results, container, false)
    }

    // The extras carry "model_id" to find the row and "file_upload_question" to pick which list
    // inside it holds the media; nothing happens if the id has no model.
    override fun onMediaPageChanged(oldPosition: Int, newPosition: Int, extras: Bundle) {
        val modelId = extras.getLong("model_id")
        controller?.adapter?.getModelById(modelId)?.also { model ->
            controller?.adapter?.getModelPosition(model)?.also { index ->
                animateRowImage(index, extras.getBoolean("file_upload_question"), oldPosition, newPosition)
            }
        }
    }

    // Postpones the activity's enter transition, registers an exit transition whose shared element
    // is resolved later through findRowImage, then resumes the transition once the row's list has
    // reached position.
    override fun onMediaReturned(position: Int, extras: Bundle) {
        val modelId = extras.getLong("model_id")
        controller?.adapter?.getModelById(modelId)?.also { model ->
            controller?.adapter?.getModelPosition(model)?.also { index ->
                requireActivity().supportPostponeEnterTransition()
                SharedElementHelper.setupExitTransition(requireActivity(), position) {
                    findRowImage(index, extras.getBoolean("file_upload_question"), position)
                }
                // Checked before any scrolling: a null thumbnail means the item is not laid out,
                // so performOnRow is asked to scroll the inner list to it.
                val scrollRow = findRowImage(index, extras.getBoolean("file_upload_question"), position) == null
                performOnRow(index, extras.getBoolean("file_upload_question"), scrollRow, position) {
                    activity?.supportStartPostponedEnterTransition()
                }
            }
        }
    }

    // If the model at index is not a question row, the list scrolls there and retries once before
    // the next draw; if it is still not a question row, action is skipped.
    private fun withRowModel(index: Int, action: (QuestionRowModel) -> Unit) {
        (controller?.adapter?.getModelAtPosition(index) as? QuestionRowModel)?.also {
            action(it)
        } ?: run {
            // Row is not bound yet: bring it into view and retry once it has been laid out
            binding.recyclerView.scrollToPosition(index)
            // doOnPreDraw fires a single time, so there is at most one retry.
            binding.recyclerView.doOnPreDraw {
                (controller?.adapter?.getModelAtPosition(index) as? QuestionRowModel)?.also {
                    action(it)
                }
            }
        }
    }

    // File upload rows keep their media in R.id.recycler_view; other rows use
    // attachment_recycler_view and fall back to instructions_attachment_recycler_view. If no list
    // is found, action does not run.
    private fun performOnRow(index: Int, isFileUpload: Boolean, needsScrolling: Boolean, position: Int, action: () -> Unit) {
        withRowModel(index) { rowModel ->
            val pager = when {
                isFileUpload -> {
                    rowModel.boundView
                        ?.findViewById<RecyclerView>(R.id.recycler_view)
                }
                else -> {
                    rowModel.boundView
                        ?.findViewById<RecyclerView>(R.id.attachment_recycler_view)
                        ?: rowModel.boundView
                            ?.findViewById<RecyclerView>(R.id.instructions_attachment_recycler_view)
                }
            }
            pager?.also { p ->
                SharedElementHelper.scrollToItemThen(p, position, needsScrolling, action)
            }
        }
    }

    // Same list lookup as performOnRow but with no scrolling or retry, so it returns null when the
    // row or the item at position is not laid out yet.
    private fun findRowImage(index: Int, isFileUpload: Boolean, position: Int): ImageView? {
        val model = controller?.adapter?.getModelAtPosition(index) as? QuestionRowModel
        val pager: RecyclerView? = when {
            isFileUpload -> {
                model?.boundView
                    ?.findViewById(R.id.recycler_view)
            }
            else -> {
                model?.boundView
                    ?.findViewById(R.id.attachment_recycler_view)
                    ?: model?.boundView
                        ?.findViewById(R.id.instructions_attachment_recycler_view)
            }
        }
        return pager?.let { p ->
            SharedElementHelper.findThumbnailView(p, position)
        }
    }

    // Shows the thumbnail at oldPosition again, then scrolls the inner list to newPosition and
    // hides that thumbnail by setting its alpha to zero.
    private fun animateRowImage(index: Int, isFileUpload: Boolean, oldPosition: Int, newPosition: Int) {
        findRowImage(index, isFileUpload, oldPosition)?.also {
            it.alpha = 1F
        }
        performOnRow(index, isFileUpload, true, newPosition) {
            findRowImage(index, isFileUpload, newPosition)?.also {
                it.alpha = 0F
            }
        }
    }

    // Refresh reloads the assessment from the arguments, not the one in the latest view state.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener {
            reloadAssessmentIntent.onNext(assessment)
        }
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down hides the host's sheet, scrolling up collapses it, and dy of 0
                // does neither; the hard cast throws if the host is any other activity.
                if(dy > 0) {
                    (activity as OnlineAssessmentDetailActivity).hideSheet()
                } else if(dy < 0) {
                    (activity as OnlineAssessmentDetailActivity).collapseSheet()
                }
            }
        })
    }

    // Example: index 0 with three attempts scrolls to position 2; with one attempt it scrolls to
    // position 1.
    fun scrollToRow(index: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // The target is shifted past the header row, and past the attempt row the controller adds
        // when there is more than one attempt.
        layoutManager.smoothScrollToPosition(binding.recyclerView, RecyclerView.State(), index + if (assessment.assessmentInstances.size > 1) 2 else 1)
    }

    // Only RESULT_OK with the extra present is handled; a present extra that reads as null throws,
    // and other result codes are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_SELECT_ATTEMPT -> {
                if(resultCode == Activity.RESULT_OK && data != null && data.hasExtra(AttemptPickerActivity.EXTRA_SELECTED_ASSESSMENT_INSTANCE)) {
                    data.getParcelableExtra<AssessmentInstance>(AttemptPickerActivity.EXTRA_SELECTED_ASSESSMENT_INSTANCE)?.also {
                        selectAttemptIntent.onNext(it)
                    } ?: throw IllegalArgumentException("Required value was null.")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Passes the current selection along with the assessment; the chosen attempt comes back
    // through onActivityResult under REQUEST_SELECT_ATTEMPT.
    fun openAttemptPicker(assessment: Assessment, selectedAssessmentInstance: AssessmentInstance) {
        startActivityForResult(
            Intent(context, AttemptPickerActivity::class.java)
                .putExtra(AttemptPickerActivity.EXTRA_ASSESSMENT, assessment)
                .putExtra(AttemptPickerActivity.EXTRA_SELECTED_ASSESSMENT_INSTANCE, selectedAssessmentInstance),
            REQUEST_SELECT_ATTEMPT
        )
    }

    // While state.assessment is null, only the refresh indicator is updated.
    override fun render(state: AssessmentResultsViewState, previousState: AssessmentResultsViewState?) {
        binding.swipeRefresh.isRefreshing = state.isLoading
        state.assessment?.also { assessment ->
            val isSubmissionCompleted = (state.selectedAssessmentInstance?.onlineAssessmentInstance?.isSubmitted == true && assessment.onlineAssessment?.settings?.returnOption == OnlineAssessmentSettings.ReturnOption.COMPLETION)
            val isResultsCompleted = (state.selectedAssessmentInstance?.onlineAssessmentInstance?.isSubmitted == true && state.selectedAssessmentInstance?.onlineAssessmentInstance?.returnedAt != null)

            val questions = state.questions
            val questionInstances = state.questionInstances
            // Questions go to the sheet only for a submitted attempt that is either returned or
            // set to return on completion, and only when questionInstances differ from the
            // previous render. Any other attempt hides the sheet and resets its pager.
            val showResults = (isSubmissionCompleted || isResultsCompleted) && questions != null && questionInstances != null
            // Safe casts let a different host skip the sheet calls instead of failing.
            if(showResults && questionInstances != previousState?.questionInstances) {
                (activity as? OnlineAssessmentDetailActivity)?.setQuestions(questions, questionInstances)
            } else if(!showResults) {
                (activity as? OnlineAssessmentDetailActivity)?.hideSheetAndResetPager()
            }

            // After the first render, the controller rebuilds only when the selected attempt,
            // questions, question instances or loading flag changed; other state changes skip the
            // rebuild.
            controller?.also { c ->
                if(previousState == null || state.selectedAssessmentInstance != previousState.selectedAssessmentInstance || state.questionInstances != previousState.questionInstances || state.questions != previousState.questions || state.isLoading != previousState.isLoading) {
                    c.selectedAssessmentInstance = state.selectedAssessmentInstance
                    c.questionInstances = questionInstances ?: emptyList()
                    c.questions = questions ?: emptyList()
                    c.isLoading = state.isLoading

                    c.requestModelBuild()
                }
            } ?: run {
                // Runs once; the controller keeps this first state's assessment, since later
                // renders never pass a new one to it.
                controller = AssessmentResultsController(
                    this,
                    assessment,
                    state.selectedAssessmentInstance,
                    questions ?: emptyList(),
                    questionInstances ?: emptyList(),
                    state.isLoading
                )

                // The adapter is attached only here, so later rebuilds update the same adapter in
                // place.
                binding.recyclerView.adapter = controller?.adapter
                controller?.requestModelBuild()
            }
        }
    }
}

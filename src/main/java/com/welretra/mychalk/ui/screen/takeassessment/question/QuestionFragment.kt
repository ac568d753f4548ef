/*
 * A base fragment for one question of an assessment. It feeds MVI intents (bookmark toggling and
 * the initial assessment, question and question instance) to a QuestionViewModel and renders the
 * QuestionViewState that comes back. render keeps the bookmark menu in step and reports save-state
 * and question-instance changes to the host TakeAssessmentActivity. It also rebinds the question
 * text and attachment thumbnails and hands answer display to subclasses through bindQuestion.
 * Tapping a thumbnail opens a media preview with a shared-element transition, and the preview
 * callbacks keep the matching thumbnail hidden and scrolled into view.
 */
package com.welretra.mychalk.ui.screen.takeassessment.question

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import app.binding.ViewListBinding as FragmentQuestionHeaderBinding
import com.welretra.mychalk.ui.base.fragment.MviBaseFragment
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.takeassessment.TakeAssessmentActivity
import app.extensions.bindFragmentParcelableObservable
import app.extensions.viewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.mediapreview.MediaAdapter
import app.mediapreview.MediaPreviewActivity as MediaPreview
import app.mediapreview.SharedElementHelper
import org.koin.android.ext.android.get

abstract class QuestionFragment : MviBaseFragment<QuestionViewState, QuestionView, QuestionViewModel>(), QuestionView,
	MediaPreview.MediaPreviewListener, TakeAssessmentActivity.ExtrasReceiver {
	
	companion object
	
	private val headerBinding by viewBinding(FragmentQuestionHeaderBinding::bind)
	
	private val optionsMenuEnabled = true
	private var bookmarkMenuItem: MenuItem? = null
	private var attachmentAdapter: MediaAdapter? = null
	/**
	 * Holds the current instance's bookmark flag, set in render, so the menu can be redrawn
	 * whenever it is created.
	 */
	private var bookmarked = false
	
	/**
	 * Subclasses can return false to keep this fragment out of the options menu. The check runs in
	 * onCreate before super.onCreate.
	 */
	protected open fun isOptionsMenuEnabled() = optionsMenuEnabled
	
	override fun onCreate(savedInstanceState: Bundle?) {
		if (isOptionsMenuEnabled()) setHasOptionsMenu(true)
		super.onCreate(savedInstanceState)
	}
	
	override fun createPresenter() = get<QuestionViewModel>()
	
	private val bookmarkSubject = PublishSubject.create<Unit>()
	
	override val toggleBookmarkIntent get() = bookmarkSubject
	override val loadInitialAssessmentIntent by bindFragmentParcelableObservable<Assessment>("assessment")
	override val loadInitialQuestionIntent by bindFragmentParcelableObservable<Question>("question")
	override val loadInitialQuestionInstanceIntent by bindFragmentParcelableObservable<QuestionInstance>("question_instance")
	
	private val mediaUriRelay = Observable.empty<Uri>()
	override val uploadFileIntent get() = mediaUriRelay
	
	private val indexRelay = Observable.empty<Int>()
	override val deleteFileIntent get() = indexRelay
	
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.fragment_question, menu)
		bookmarkMenuItem = menu.findItem(R.id.action_bookmark)
		// The menu may be created after the first render, so it is synced from the stored flag
		// here as well as from render.
		updateBookmarkMenu()
		
		super.onCreateOptionsMenu(menu, inflater)
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.action_bookmark) {
			// The flag is not flipped here. The icon changes only once a new state with the
			// updated isBookmarked is rendered.
			toggleBookmarkIntent.onNext(Unit)
			
			return true
		}
		
		return super.onOptionsItemSelected(item)
	}
	
	private fun updateBookmarkMenu() {
		// Does nothing until onCreateOptionsMenu has stored the item.
		bookmarkMenuItem?.apply {
			isVisible = true
			title = getString(if (bookmarked) R.string.action_bookmarked else R.string.action_bookmark)
			setIcon(if (bookmarked) R.drawable.ic_app_bookmark else R.drawable.ic_app_bookmark_outline)
		}
	}
	
	override fun onMediaPageChanged(previousPosition: Int, position: Int, extras: Bundle) {
		// Restores the thumbnail of the page that was left and hides the new page's thumbnail
		// after scrolling to it, so only the thumbnail of the page being shown is invisible.
		SharedElementHelper.findThumbnailView(headerBinding.attachmentRecyclerView, previousPosition)?.alpha = 1.0f
		SharedElementHelper.scrollToItemThen(headerBinding.attachmentRecyclerView, position, true) {
			SharedElementHelper.findThumbnailView(headerBinding.attachmentRecyclerView, position)?.alpha = 0.0f
		}
	}
	
	override fun receiveExtras(position: Int, extras: Bundle) {
		activity?.let {
			// The enter transition is held until the callback of scrollToItemThen below runs.
			it.supportPostponeEnterTransition()
			
			// Maps a page index to its thumbnail view for the exit transition.
			SharedElementHelper.setupExitTransition(it, position, { index: Int ->
				SharedElementHelper.findThumbnailView(headerBinding.attachmentRecyclerView, index)
			})
			
			val thumbnailView = SharedElementHelper.findThumbnailView(headerBinding.attachmentRecyclerView, position)
			// Scrolling is asked for only when the thumbnail is not found in the list at the
			// moment, for example when it is scrolled off screen.
			val needsScrolling = thumbnailView == null
			SharedElementHelper.scrollToItemThen(headerBinding.attachmentRecyclerView, position, needsScrolling) {
				it.supportStartPostponedEnterTransition()
			}
		}
	}
	
	override fun render(state: QuestionViewState, previousState: QuestionViewState?) {
		// Nothing is drawn until both the assessment and the question have arrived.
		val assessment = state.assessment ?: return
		val question = state.question ?: return
		
		// Only a change in isSaving is reported, so the first render, which has no previous state,
		// never emits. The host must be a TakeAssessmentActivity or the cast throws.
		if (previousState != null && state.isSaving != previousState.isSaving) (activity as TakeAssessmentActivity).emitSaveState(question.id, state.isSaving)
		
		// Called on every render, and subclasses compare the instances and the saving flag
		// themselves.
		bindQuestion(question, state.questionInstance, previousState?.questionInstance, state.isSaving)
		
		bookmarked = state.questionInstance?.isBookmarked == true
		updateBookmarkMenu()
		
		// Reported when the instance first arrives and after each change by equality, not on every
		// render.
		if (state.questionInstance != null && state.questionInstance != previousState?.questionInstance) {
			(activity as TakeAssessmentActivity).emitQuestionInstance(state.questionInstance)
		}
		
		// The header is only rebound when both the assessment and the question changed
		if (assessment != previousState?.assessment && question != previousState?.question) {
			headerBinding.emptyText.text = question.content
			// With no attachments, the list's visibility is left as it was.
			if (question.attachments.isNotEmpty()) {
				headerBinding.attachmentRecyclerView.visibility = View.VISIBLE
				val media = question.attachments.map { it.toMedia() }
				// The adapter, layout manager and click handler are created once, and later
				// rebinds only submit a new list.
				if (attachmentAdapter == null) {
					headerBinding.attachmentRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
					attachmentAdapter = MediaAdapter()
					headerBinding.attachmentRecyclerView.adapter = attachmentAdapter
					attachmentAdapter !!.onItemClick = { position, transitionView, transitionName ->
						val intent = Intent(requireContext(), MyChalkMediaPreviewActivity::class.java)
							.putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA, media as ArrayList<*>)
							.putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA_INDEX, position)
						
						val options = makeSceneTransitionAnimation(requireActivity(), transitionView, transitionName)
						startActivity(intent, options.toBundle())
					}
				}
				attachmentAdapter?.submitList(media)
			}
		}
	}
	
	/**
	 * Does nothing by default, and subclasses override it to show their answer controls.
	 */
	open fun bindQuestion(question: Question, questionInstance: QuestionInstance?, previousInstance: QuestionInstance?, saving: Boolean) {
	}
	
}

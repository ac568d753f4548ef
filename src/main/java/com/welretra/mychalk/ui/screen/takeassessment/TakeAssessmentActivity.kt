/*
 * Runs an assessment as a ViewPager of pages, with an optional leading instructions page and a
 * trailing review page, plus a bottom sheet listing the questions. User actions are pushed into
 * PublishSubjects that this activity also exposes as its intents: save start and finish, question
 * instance updates and submit, along with the assessment id to load. The view model from
 * createPresenter consumes them and sends back TakeAssessmentViewState through renderState. The
 * first complete state builds the overview controller and pager adapter once, and later states
 * only push fresh question instances into them. The same state drives the timer, the saving
 * status, the submit progress dialog and finishing with a result, while media preview callbacks
 * are forwarded to the fragment on the current page.
 */
package com.welretra.mychalk.ui.screen.takeassessment

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.takeassessment.question.ReviewSubmissionFragment
import com.welretra.mychalk.util.ApplicationFocusObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.FragmentPagerBinding
import app.datetime.DateTimeFormats
import androidx.core.content.ContextCompat
import app.extensions.bindActivityLong
import app.extensions.bindActivityString
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.mediapreview.MediaPreviewActivity
import mvi.MviActivity
import org.joda.time.DateTime
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

/**
 * The activity is its own intents source, and it registers itself in onResume as the static media
 * preview listener.
 */
class TakeAssessmentActivity : MviActivity<TakeAssessmentViewState, TakeAssessmentIntents,
    TakeAssessmentViewModel>(), TakeAssessmentIntents, MediaPreviewActivity.MediaPreviewListener {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * every access is from main-thread lifecycle, view or animator callbacks.
     */
    private val binding: FragmentPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPagerBinding.inflate(layoutInflater)
    }

    /**
     * Shown in both the header and the title text views in onCreate; it may be null, leaving them
     * empty.
     */
    private val assessmentName: String? by bindActivityString("assessment_name")

    /**
     * PublishSubject delivers only to observers subscribed at the moment of onNext, so anything
     * emitted before the view model subscribes is not replayed.
     */
    private val questionInstanceSubject = PublishSubject.create<QuestionInstance>()
    private val startSaveSubject = PublishSubject.create<Long>()
    private val finishSaveSubject = PublishSubject.create<Long>()
    private val submitSubject = PublishSubject.create<Unit>()

    /**
     * Each intent getter returns the same subject instance, so the emit methods below and the view
     * model share one stream per kind of action.
     */
    override val startSaveIntent: PublishSubject<Long> get() = startSaveSubject
    override val finishSaveIntent: PublishSubject<Long> get() = finishSaveSubject
    override val submitAssessmentIntent: PublishSubject<Unit> get() = submitSubject
    override val updateQuestionInstanceIntent: PublishSubject<QuestionInstance> get() = questionInstanceSubject

    /**
     * Both stay null until the first complete state reaches renderState; after that a non-null
     * value makes setupPager and updateQuestionOverview update rather than rebuild.
     */
    private var pagerAdapter: AssessmentPagerAdapter? = null
    private var overviewController: QuestionOverviewController? = null
    /**
     * Non-null exactly while the submit progress dialog is on screen; updateProgressDialog uses
     * that to show it once and dismiss it once.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * Never reset once assigned, so the time-up dialog can appear at most once per activity
     * instance.
     */
    private var confirmDialog: AlertDialog? = null
    /**
     * Both are assigned in onCreate, so onBackPressed, toggleSheet and setupPager rely on onCreate
     * having run first.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<View>
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    /**
     * Goes from false to true once and is never cleared, so the hideable switch happens a single
     * time.
     */
    private var sheetLocked = false
    /**
     * Recomputed on every complete render and read only when the submit confirmation message is
     * built.
     */
    private var unansweredCount = 0

    /**
     * Given the online instance id on the first loaded render and reset in finish.
     */
    private val focusObserver: ApplicationFocusObserver by inject()
    /**
     * lazy accepts the factory object because it implements () -> RotateAnimation; one animation
     * instance is created and reused for every saving spin.
     */
    private val spinAnimation by lazy(RotateAnimationFactory)

    override val loadAssessmentIntent: Observable<Long> by bindActivityLong("assessment_id")

    /**
     * The view model is resolved from the Koin container rather than built here.
     */
    override fun createPresenter(): TakeAssessmentViewModel {
        return get<TakeAssessmentViewModel>()
    }

    /**
     * Called when this activity comes back from another via a shared-element return; only results
     * carrying "media_index" are handled.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        if (data == null || !data.hasExtra("media_index")) {
            return
        }
        // A missing bundle becomes Bundle.EMPTY, so receiveExtras never gets null extras.
        val extras = data.getBundleExtra("listener_extras") ?:
            Bundle.EMPTY
        val index = data.getIntExtra("media_index", 1)
        // Asks the pager adapter for the item at the current position, and forwards only when that
        // page implements ExtrasReceiver.
        val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager,
            binding.viewPager.currentItem)
        if (fragment is ExtrasReceiver) {
            fragment.receiveExtras(index, extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is cleared because the assessment name goes into the header text views
        // instead.
        supportActionBar?.setTitle(null)
        binding.textHeader.text = assessmentName
        binding.textTitle.text = assessmentName
        // The sheet starts hidden and hideable; it stays hidden until updateQuestionOverview
        // collapses it on the first loaded render.
        sheetBehavior = BottomSheetBehavior.from<View>(binding.questionOverviewSheet).apply {
            setHideable(true)
            setState(BottomSheetBehavior.STATE_HIDDEN)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, state: Int) {
                    if (state == BottomSheetBehavior.STATE_COLLAPSED && !sheetLocked) {
                        // Once the sheet first settles collapsed, it may no longer be hidden.
                        sheetLocked = true
                        sheetBehavior.setHideable(false)
                    }
                }

                override fun onSlide(view: View, slideOffset: Float) {
                    // Cross-fade the collapsed and expanded header rows as the sheet slides.
                    binding.imageBadge.rotation = -180f * slideOffset
                    // slideOffset runs from 0 collapsed to 1 expanded; with contentLayout 120 px
                    // tall at offset 0.5, the badge turns -90 degrees, containerFrame rises 60 px
                    // at alpha 0.5, and the footer sits 60 px below its place at alpha 0.5.
                    val offset = binding.contentLayout.height
                    binding.containerFrame.translationY = -offset * slideOffset
                    binding.containerFrame.alpha = 1f - slideOffset
                    binding.footerLayout.translationY = offset - (offset * slideOffset)
                    binding.footerLayout.alpha = slideOffset
                }
            })
        }
        binding.contentLayout.setOnClickListener(this::toggleSheet)
        // Kept in a field so setupPager can call onPageSelected(0) directly after attaching the
        // adapter, so the caption and button match the first page.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageSelected(position: Int) {
                // The last page is the review page, where the next button is hidden; with no
                // adapter the target is -1, which no position matches.
                if (position == (binding.viewPager.adapter?.count ?: 0) - 1) {
                    hideFab()
                } else {
                    showFab()
                }

                // Until the controller and the adapter exist the caption is left as is, and the
                // later steps are skipped.
                val controller = overviewController ?: return
                controller.selectedPageIndex = position
                controller.requestModelBuild()

                val adapter = pagerAdapter ?: return
                val hasInstructions = adapter.hasInstructions()
                binding.textTertiary.visibility = View.GONE
                when {
                    hasInstructions && position == 0 ->
                        binding.textCaption.text = getString(R.string.assessment_caption_instructions)
                    position == adapter.count - 1 ->
                        binding.textCaption.text = getString(R.string.assessment_caption_review)
                    else -> {
                        // Removes the instructions page from the position; with instructions,
                        // pager position 3 maps to questions[2].
                        val fixedPosition = position - (if (adapter.hasInstructions()) 1 else 0)
                        val activeQuestion = controller.questions[fixedPosition]
                        if (activeQuestion.type == Question.Type.INSTRUCTION) {
                            binding.textCaption.text = getString(R.string.assessment_caption_instruction)
                        } else {
                            // The displayed number counts questions with a positive id, an ordinal
                            // no higher than the active one, and a type other than instruction;
                            // for ordinals 1 instruction, 2, 3 with the active question at ordinal
                            // 3, the caption reads question 2.
                            var questionNumber = 0
                            controller.questions.forEach {
                                if (it.id > 0 && it.ordinal <= activeQuestion.ordinal
                                    && it.type != Question.Type.INSTRUCTION) {
                                    questionNumber++
                                }
                            }
                            binding.textCaption.text = getString(R.string.assessment_caption_question,
                                questionNumber)
                            binding.textTertiary.visibility = View.VISIBLE
                            // The plural is chosen by outOf, so 1 point and 5 points get different
                            // wordings, with a separate string set for bonus questions.
                            binding.textTertiary.text = when (activeQuestion.isBonus) {
                                true -> resources.getQuantityString(R.plurals.question_points_bonus,
                                    activeQuestion.outOf, activeQuestion.outOf)
                                else -> resources.getQuantityString(R.plurals.question_points,
                                    activeQuestion.outOf, activeQuestion.outOf)
                            }
                        }
                    }
                }
            }
        }.also { binding.viewPager.addOnPageChangeListener(it) }
        // The floating button slides the pager one page forward with the fake-drag animation.
        binding.fab.setOnClickListener(this::onSlideClick)
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume, so whichever activity resumed last receives media
        // callbacks.
        MyChalkMediaPreviewActivity.mediaListener = this
    }

    override fun onDestroy() {
        // Cleared only if this instance still holds the slot, so a newer activity's registration
        // survives this one's destruction.
        if (MyChalkMediaPreviewActivity.mediaListener == this) {
            MyChalkMediaPreviewActivity.mediaListener = null
        }
        super.onDestroy()
    }

    override fun finish() {
        // Every exit path, from the exit dialog or from finishWithResult, resets the focus time
        // before the activity closes.
        focusObserver.resetLastFocusTime()
        super.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showExitDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet; otherwise it asks for confirmation, and
        // super.onBackPressed is never called.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            showExitDialog()
        }
    }

    override fun renderState(state: TakeAssessmentViewState,
                             previousState: TakeAssessmentViewState?) {
        // The loading bar and status row update on every state, even incomplete ones; the rest
        // waits for all three lists and the assessment.
        binding.progressBar.visibility = when (state.isLoading) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        updateStatusView(state, previousState)
        if (state.isLoading || state.assessment == null || state.questions == null
            || state.questionInstances == null) {
            return
        }
        updateQuestionOverview(state.assessment, state.questions, state.questionInstances)
        setupPager(state.assessment, state.questions, state.questionInstances)
        // Counts non-instruction questions that isComplete rejects given their matching instance,
        // or null when none matches; 5 questions with 1 instruction and 3 complete leave 1
        // unanswered.
        unansweredCount = state.questions.count {
            it.type != Question.Type.INSTRUCTION
                && !it.isComplete(state.questionInstances.firstOrNull { instance ->
                    instance.questionId == it.id
                })
        }
        // Runs on the first render with an assessment: it records the online instance for focus
        // tracking and presets a canceled result carrying the first instance, which
        // finishWithResult later replaces with RESULT_OK.
        if (previousState?.assessment == null) {
            val instance = state.assessment.assessmentInstances.firstOrNull()
            instance?.onlineAssessmentInstance?.let {
                focusObserver.setLastFocusTime(it.id)
            }
            setResult(Activity.RESULT_CANCELED, Intent().apply {
                putExtra("assessment_instance", instance)
            })
        }
        showTimeLimitDialog(state)

        // Runs last because a shouldFinish state closes the activity here.
        updateProgressDialog(state)
    }

    fun goToFirstPage() {
        goToPage(0)
    }

    fun goToPage(position: Int) {
        // Collapsing first keeps an expanded overview from covering the page being scrolled to.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        binding.viewPager.setCurrentItem(position, true)
    }

    fun goToNextPage(currentPosition: Int) {
        // Adds one to the position when the adapter has an instructions page, the same offset
        // onPageSelected removes; with instructions, 3 becomes pager item 4.
        goToPage(currentPosition + if (pagerAdapter?.hasInstructions() == true) 1 else 0)
    }

    fun goToLastPage() {
        // With no adapter yet, count falls back to 1 and this goes to item 0.
        goToPage((pagerAdapter?.count ?: 1) - 1)
    }

    /**
     * true emits the question id as a started save. false emits it as a finished save.
     */
    fun emitSaveState(questionId: Long, saving: Boolean) {
        when (saving) {
            true -> startSaveSubject.onNext(questionId)
            else -> finishSaveSubject.onNext(questionId)
        }
    }

    fun showSubmitConfirm() {
        // The message adds the unanswered clause only when unansweredCount is above zero; the
        // neutral button just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.submit_dialog_title)
            .setMessage(buildString {
                append(getString(R.string.takeassessment_label_submit_confirm_description))
                if (unansweredCount > 0) {
                    append(" ${resources.getQuantityString(R.plurals.submit_dialog_unanswered,
                        unansweredCount, unansweredCount)}")
                }
            })
            .setPositiveButton(R.string.submit_confirm) { _, _ ->
                submitSubject.onNext(Unit)
            }
            .setNeutralButton(R.string.take_exit_continue, null)
            .create()
            .show()
    }

    /**
     * Page fragments call this to push an edited instance into the update intent stream.
     */
    fun emitQuestionInstance(questionInstance: QuestionInstance) {
        questionInstanceSubject.onNext(questionInstance)
    }

    /**
     * Asks the pager adapter for the current item and forwards the media page change when that
     * page implements the listener.
     */
    override fun onMediaPageChanged(previousPosition: Int, currentPosition: Int, extras: Bundle) {
        val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager,
            binding.viewPager.currentItem)
        if (fragment is MediaPreviewActivity.MediaPreviewListener) {
            fragment.onMediaPageChanged(previousPosition, currentPosition, extras)
        }
    }

    // Fake-drags the pager across its width to animate a page change.
    private fun animateContentSlide(forward: Boolean) {
        // lastValue holds the previous animated value so each frame drags only by the difference;
        // across 250 ms the deltas add up to the pager width, negated when going forward so the
        // next page comes in.
        var lastValue = 0
        ValueAnimator.ofInt(0, binding.viewPager.width).apply {
            addUpdateListener {
                val currentValue = it.animatedValue as Int
                val offset = currentValue - lastValue
                lastValue = currentValue
                binding.viewPager.fakeDragBy(offset * (if (forward) -1 else 1).toFloat())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator?) {
                    // Ending the fake drag on cancel as well as on end lets the pager settle on a
                    // page rather than staying mid-drag.
                    binding.viewPager.endFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    binding.viewPager.endFakeDrag()
                }

                override fun onAnimationRepeat(animation: Animator?) = Unit
                override fun onAnimationStart(animation: Animator?) = Unit
            })
            duration = 250
            // The drag begins before start so the first update frame already has an active fake
            // drag to move.
            binding.viewPager.beginFakeDrag()
            start()
        }
    }

    private fun hideFab() {
        (binding.fab.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            ?.let { it as? FloatingActionButton.Behavior }
            ?.isAutoHideEnabled = false
        binding.fab.hide()
    }

    private fun onSlideClick(view: View) {
        animateContentSlide(forward = true)
    }

    private fun showExitDialog() {
        // Continue just closes the dialog; leaving finishes with whatever result renderState last
        // set.
        AlertDialog.Builder(this)
            .setTitle(R.string.take_exit_title)
            .setMessage(R.string.take_exit_message)
            .setNeutralButton(R.string.take_exit_continue, null)
            .setNegativeButton(R.string.take_exit_cancel) { _, _ ->
                finish()
            }
            .create()
            .show()
    }

    private fun toggleSheet(view: View) {
        // Only collapsed and expanded toggle; taps while hidden, dragging or settling do nothing.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    private fun updateStatusView(state: TakeAssessmentViewState,
                                 previousState: TakeAssessmentViewState?) {
        when (state.isSavingVisible) {
            true -> {
                // Visibility and full alpha are restored each time, undoing an earlier fade-out.
                binding.imageIcon.visibility = View.VISIBLE
                binding.imageIcon.alpha = 1f
                binding.textPrimary.visibility = View.VISIBLE
                binding.textPrimary.alpha = 1f
                when (state.isSaving) {
                    true -> {
                        // The spin starts only when no animation is attached, so repeated saving
                        // renders don't restart it.
                        if (binding.imageIcon.animation == null) {
                            binding.imageIcon.startAnimation(spinAnimation)
                        }
                        binding.textPrimary.text = getString(R.string.take_status_saving)
                        binding.imageIcon.setImageResource(R.drawable.ic_sync)
                    }
                    else -> {
                        binding.imageIcon.clearAnimation()
                        binding.textPrimary.text = getString(R.string.take_status_loading)
                        binding.imageIcon.setImageResource(R.drawable.ic_cloud_download)
                    }
                }
            }
            else -> {
                // The 400 ms fade runs only on the render where visibility turns off; later
                // renders with it still off leave the views alone.
                if (previousState?.isSavingVisible == true) {
                    binding.imageIcon.animate()
                        .alpha(0f)
                        .setDuration(400)
                        .withEndAction {
                            binding.imageIcon.clearAnimation()
                            binding.imageIcon.visibility = View.GONE
                        }
                        .start()
                    binding.textPrimary.animate()
                        .alpha(0f)
                        .setDuration(400)
                        .withEndAction { binding.textPrimary.visibility = View.GONE }
                        .start()
                }
            }
        }
    }

    private fun updateProgressDialog(state: TakeAssessmentViewState) {
        when {
            state.isSubmitting && loadingDialog == null -> {
                // Indeterminate and cancelable; it is made once per submitting period and
                // dismissed when a state stops submitting.
                loadingDialog = ProgressDialog
                    .show(this, null, getString(R.string.submit_progress), true, true)
            }
            !state.isSubmitting && loadingDialog != null -> {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }

        if (state.shouldFinish) {
            finishWithResult(state)
        }
    }

    private fun updateQuestionOverview(assessment: Assessment, questions: List<Question>,
                                       questionInstances: List<QuestionInstance>) {
        // The first loaded render reveals the sheet collapsed, which fires the callback that makes
        // it non-hideable.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        if (overviewController == null) {
            // The controller gets a copy of the questions once; later renders hand it only the new
            // instances.
            overviewController = QuestionOverviewController(this, assessment, questions.toList(),
                questionInstances)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = overviewController!!.adapter
        } else {
            overviewController!!.questionInstances = questionInstances
        }
        overviewController?.requestModelBuild()
    }

    private fun setupPager(assessment: Assessment,
                           questions: List<Question>,
                           questionInstances: List<QuestionInstance>) {
        if (pagerAdapter == null) {
            // The adapter is built once with the assessment and questions; later states only
            // replace its question instances.
            val adapter = AssessmentPagerAdapter(supportFragmentManager, assessment, questions,
                questionInstances)
            binding.viewPager.adapter = adapter
            pagerAdapter = adapter

            pageChangeListener.onPageSelected(0)
        } else {
            pagerAdapter!!.setQuestionInstances(questionInstances)

            // The review fragment is refreshed only when the pager is on one of the last two
            // items, for example 8 or 9 when count is 10, and only if it is added and not
            // detached.
            if (binding.viewPager.currentItem >= pagerAdapter!!.count - 2) {
                val fragment = pagerAdapter!!.instantiateItem(binding.viewPager,
                    pagerAdapter!!.count - 1)
                if (fragment is ReviewSubmissionFragment) {
                    if (fragment.isAdded && !fragment.isDetached) {
                        fragment.updateQuestions(questionInstances)
                    }
                }
            }
        }
    }

    private fun showTimeLimitDialog(state: TakeAssessmentViewState) {
        // The timer row is driven by state.timeRemaining. Under one minute the text turns red and
        // the footer shows.
        val timeRemaining = state.timeRemaining
        if (timeRemaining != null) {
            binding.textTimer.visibility = View.VISIBLE
            binding.textTimer.text = DateTimeFormats.periodDisplayNumbers.print(timeRemaining.toPeriod())
            // standardMinutes truncates, so 1:30 left gives 1 and stays normal, while 0:59 gives
            // 0.
            if (timeRemaining.standardMinutes < 1) {
                binding.textTimer.setTextColor(ContextCompat.getColor(this, R.color.redTextHighlight))
                binding.textFooter.visibility = View.VISIBLE
            }

            // The confirmDialog check keeps repeated renders from stacking dialogs. Both the
            // positive button and the cancel handler emit a submit.
            if (timeRemaining.millis <= 0 && confirmDialog == null) {
                // Cancelable false together with no outside-touch cancel leaves the submit button
                // as the only way to close it.
                confirmDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.take_time_limit_title)
                    .setMessage(R.string.take_time_limit_message)
                    .setPositiveButton(R.string.submit_confirm) { _, _ ->
                        submitAssessmentIntent.onNext(Unit)
                    }
                    .setCancelable(false)
                    .setOnCancelListener {
                        submitAssessmentIntent.onNext(Unit)
                    }
                    .create()
                    .also {
                        it.setCanceledOnTouchOutside(false)
                        it.show()
                    }
            }
        }
    }

    private fun showFab() {
        binding.fab.show()
        (binding.fab.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            ?.let { it as? FloatingActionButton.Behavior }
            ?.isAutoHideEnabled = true
    }

    private fun finishWithResult(state: TakeAssessmentViewState) {
        // The first instance is copied with its online part marked submitted and ended now;
        // without an online part it is copied unchanged, and without any instance the extra is
        // null.
        val resultInstance = state.assessment
            ?.assessmentInstances
            ?.firstOrNull()
            ?.let {
                it.copy(
                    onlineAssessmentInstance = it.onlineAssessmentInstance
                        ?.let { online -> online.copy(
                            endTime = DateTime.now(),
                            isSubmitted = true
                        )}
                )
            }
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("assessment_instance", resultInstance)
        )
        finish()
    }

    /**
     * Spins from 360 to 0 degrees about the view's center, one turn per second with linear timing,
     * repeating until cleared.
     */
    private object RotateAnimationFactory: () -> RotateAnimation {
        override fun invoke(): RotateAnimation {
            return RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                repeatCount = Animation.INFINITE
            }
        }
    }

    companion object

    /**
     * Implemented by page fragments that take back the media index and extras when the activity
     * re-enters from media preview.
     */
    interface ExtrasReceiver {

        fun receiveExtras(position: Int, extras: Bundle)
    }
}

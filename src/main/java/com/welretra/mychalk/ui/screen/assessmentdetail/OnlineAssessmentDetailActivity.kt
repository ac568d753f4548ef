/*
 * Shows one assessment in a tabbed pager with a bottom sheet listing its questions, and launches
 * the screen for taking it. The assessment comes from saved state when present, else from the
 * launch extras. When a taken attempt comes back, the assessment is replaced, the pager adapter is
 * rebuilt and the updated assessment becomes this screen's result. The public methods
 * setQuestions, hideSheet, hideSheetAndResetPager, collapseSheet and showResultsPage let other
 * code fill and move the sheet, which is shown collapsed only on page 1 once questions exist and
 * is hidden on other pages. Media preview callbacks are forwarded to the fragment of the current
 * page through a listener registered on resume.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail

import adapter.AssessmentPagerAdapter
import adapter.QuestionAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import app.binding.TabPagerBinding
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.results.AssessmentResultsFragment
import com.welretra.mychalk.ui.screen.takeassessment.TakeAssessmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import app.extensions.bindActivityParcelable
import app.mediapreview.MediaPreviewActivity

class OnlineAssessmentDetailActivity : BaseActivity(), MediaPreviewActivity.MediaPreviewListener {

    /**
     * Built on first use and read only from the main thread, so the unsynchronized lazy mode is
     * enough.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TabPagerBinding.inflate(layoutInflater) }
    /**
     * Launch value only; after a result comes back, the current copy lives in assessment and is
     * what gets saved and restored.
     */
    private val initialAssessment by bindActivityParcelable<Assessment>("assessment")

    /**
     * Assigned first thing in onCreate and replaced in onActivityResult when an attempt returns.
     */
    private lateinit var assessment: Assessment
    private lateinit var sheetBehavior: BottomSheetBehavior<View>
    // set when a shown sheet is hidden on purpose, so the hidden-state callback doesn't collapse it again
    private var sheetSuppressed = false
    /**
     * Null until setQuestions runs, and reset to null by hideSheetAndResetPager; while null, page
     * 1 hides the sheet instead of collapsing it.
     */
    private var questionAdapter: QuestionAdapter? = null


    /**
     * Looks up the fragment at the current pager position and forwards the callback only if that
     * fragment implements the listener; other pages ignore it.
     */
    override fun onMediaPageChanged(previousPosition: Int, currentPosition: Int, extras: Bundle) {
        val position = binding.viewPager.currentItem
        val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager, position)
        if (fragment is MediaPreviewActivity.MediaPreviewListener) {
            fragment.onMediaPageChanged(previousPosition, currentPosition, extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Restoring the saved copy keeps attempts added in onActivityResult, which the launch
        // extra would not contain.
        if (savedInstanceState != null && savedInstanceState.containsKey("assessment")) {
            assessment = savedInstanceState.getParcelable("assessment")!!
        } else {
            assessment = initialAssessment
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = assessment.name
        supportActionBar?.subtitle = assessment.getDueDateText(resources)

        binding.overviewSubtitleText.text = assessment.name
        // The sheet starts hidden and is revealed only through onPageSelected or setQuestions.
        sheetBehavior = BottomSheetBehavior.from(binding.questionOverviewSheet)
        sheetBehavior.isHideable = true
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        val autoTransition = AutoTransition()
                        autoTransition.duration = 150
                        TransitionManager.beginDelayedTransition(binding.container, autoTransition)
                        binding.overviewSubtitleText.visibility = View.VISIBLE
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val autoTransition = AutoTransition()
                        autoTransition.duration = 150
                        TransitionManager.beginDelayedTransition(binding.container, autoTransition)
                        binding.overviewSubtitleText.visibility = View.GONE
                    }
                    // A hide that did not set sheetSuppressed, such as a user swipe, is turned
                    // straight back into a collapse, so the sheet can't be dragged away. Only the
                    // programmatic hides set the flag, and each one consumes it here.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (sheetSuppressed) {
                            sheetSuppressed = false
                        } else {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED) //reset to collapsed
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset runs from 0 when collapsed to 1 when expanded, and goes negative
                // toward hidden. For example, 0.5 gives -90 degrees, 1 gives -180 and fully hidden
                // (-1) gives 180.
                binding.icon.rotation = 180 * slideOffset * -1
            }
        })

        // The adapter receives the current assessment. onActivityResult builds a new adapter
        // rather than mutating this one when the assessment changes.
        binding.viewPager.adapter = AssessmentPagerAdapter(supportFragmentManager, assessment, this)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page 1 (the page onActivityResult opens as the results page) shows the sheet,
                // but only once a question list exists.
                if (position == 1 && questionAdapter != null) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    // Must be set before the hide so the hidden-state callback consumes the flag
                    // instead of collapsing the sheet again; an already hidden sheet gets no
                    // callback, so the flag is set only for a sheet not hidden yet.
                    sheetSuppressed = sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Tapping toggles only between collapsed and expanded. Hidden, dragging and settling
        // states ignore the tap.
        binding.container.setOnClickListener { v: View? ->
            if (sheetBehavior.getState()== BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else if (sheetBehavior.getState()== BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
        binding.questionOverviewTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 shows every question except instructions, the same list setQuestions
                // starts with.
                if (tab.position == 0) {

                    val questions = questionAdapter?.questions ?: emptyList()

                    questionAdapter?.submitList(questions.filter { it.type != Question.Type.INSTRUCTION })
                } else {
                    val questions = questionAdapter?.questions ?: emptyList()
                    // The other tab keeps questions scored below their maximum. A question with no
                    // matching instance counts as 0, so with outOf 5 it stays listed, while a
                    // stored value of 5 drops it.
                    questionAdapter?.submitList(questions.filter {
                        val questionInstance =
                            questionAdapter?.questionInstances?.firstOrNull { v -> v.questionId == it.id }
                        val value = questionInstance?.value ?: 0.0
                        return@filter value < it.outOf && it.type != Question.Type.INSTRUCTION
                    })
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                        this,
                        DividerItemDecoration.VERTICAL
                )
        )
    }

    override fun onDestroy() {
        // The listener slot is static. It is cleared only if it still points here, so a newer
        // instance that registered in its own onResume keeps its registration.
        if (MyChalkMediaPreviewActivity.mediaListener == this) {
            MyChalkMediaPreviewActivity.mediaListener = null
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the possibly updated assessment that onCreate reads back under the same key.
        outState.putParcelable("assessment", assessment)
        super.onSaveInstanceState(outState)
    }

    fun hideSheetAndResetPager() {
        // Dropping the adapter makes onPageSelected hide the sheet on page 1 until setQuestions is
        // called again.
        questionAdapter = null
        binding.recyclerView.setAdapter(null)
        sheetSuppressed = sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun hideSheet() {
        sheetSuppressed = sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Scrolls only when the current page's fragment is the results fragment, but collapses the
     * sheet in every case.
     */
    fun showResultsPage(questionIndex: Int) {
        val position = binding.viewPager.currentItem

        val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager, position)
        if (fragment is AssessmentResultsFragment) {
            fragment.scrollToRow(questionIndex)
        }

        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun setQuestions(questions: List<Question>, questionInstances: List<QuestionInstance>) {
        // The adapter keeps the full question and instance lists, which the tab filters read back
        // when a tab is selected.
        val adapter = QuestionAdapter(this, questions, questionInstances)
        binding.recyclerView.setAdapter(adapter)

        adapter.submitList(questions.filter { it.type != Question.Type.INSTRUCTION })
        questionAdapter = adapter
        // On any other page the sheet stays as it is, and onPageSelected collapses it when page 1
        // is reached.
        if (binding.viewPager.currentItem == 1) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    fun collapseSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun startTakeAssessment() {
        val intent =
            Intent(this, TakeAssessmentActivity::class.java).putExtra("assessment_id", assessment.id)
                .putExtra("assessment_name", assessment.name)
        // Request code 1 is the value onActivityResult checks to recognise this result.
        startActivityForResult(intent, 1)
    }

    override fun onActivityReenter(resultCode: Int, intent: Intent?) {
        super.onActivityReenter(resultCode, intent)
        if (intent != null && intent.hasExtra("media_index")) {
            val listenerExtras: Bundle = intent.getBundleExtra("listener_extras") ?: Bundle.EMPTY
            // The fallback of 1 applies only if the extra is missing or not an int; the key's
            // presence was already checked above.
            val mediaIndex: Int = intent.getIntExtra("media_index", 1)
            val position = binding.viewPager.currentItem

            val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager, position)
            if (fragment is MediaReenterListener) {
                fragment.onMediaReturned(mediaIndex, listenerExtras)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) { //take assessment
            if (data != null && data.hasExtra("assessment_instance")) { // result of taking the assessment
                val assessmentInstance =
                        requireNotNull(data.getParcelableExtra<AssessmentInstance>("assessment_instance"))
                // An attempt with a known id replaces its entry in place; a new one is put first
                // in the list.
                val assessmentInstances = assessment.assessmentInstances.toMutableList()
                val index =
                        assessmentInstances.indexOfFirst { v -> v.id == assessmentInstance.id }
                if (index >= 0) {
                    assessmentInstances[index] = assessmentInstance
                } else {
                    assessmentInstances.add(0, assessmentInstance)
                }
                assessment = assessment.copy(assessmentInstances = assessmentInstances)


                // A new adapter is needed so the pages are built from the copied assessment, not
                // the old one.
                binding.viewPager.adapter = AssessmentPagerAdapter(supportFragmentManager, assessment, this)
                if (resultCode == Activity.RESULT_OK) { // show the results page
                    binding.viewPager.currentItem = 1
                }
                val intent = Intent()
                // Set whenever an attempt came back, whatever the result code, so the caller
                // always receives the latest assessment.
                setResult(Activity.RESULT_OK, intent.putExtra("assessment", assessment))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet and only leaves the screen when the sheet is not
        // expanded.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so media preview callbacks reach whichever instance is
        // currently in front.
        MyChalkMediaPreviewActivity.mediaListener = this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Implemented by pager fragments that need the media index returned from a shared-element
     * preview, forwarded from onActivityReenter.
     */
    interface MediaReenterListener {
        fun onMediaReturned(index: Int, extras: Bundle)
    }

    companion object
}

/*
 * Shows one recorded assessment: its title and due date in the toolbar, a score, icon or status
 * text, an overdue chip, a comment and a horizontal strip of attachments. onCreate reads the
 * assessment passed in the launching intent and fills the whole layout from it once. Tapping an
 * attachment opens MyChalkMediaPreviewActivity with a shared-element transition. While this screen
 * is resumed it registers itself as the preview's static mediaListener, so onMediaPageChanged and
 * onActivityReenter can keep the shared thumbnail in the list matched to the page being viewed.
 * onDestroy clears that registration.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.binding.ChipToolbarBinding
import app.colors.ChalkColors
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentType
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import app.datetime.DateTimeFormats
import app.extensions.bindActivityParcelable
import app.extensions.formatDecimal
import app.mediapreview.MediaAdapter
import app.mediapreview.MediaPreviewActivity
import app.mediapreview.SharedElementHelper

internal class RecordedAssessmentDetailActivity : BaseActivity(), MediaPreviewActivity.MediaPreviewListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChipToolbarBinding.inflate(layoutInflater) }
    private val initialAssessment by bindActivityParcelable<Assessment>("assessment")
    /**
     * Stays null when there are no attachments, because the adapter is only created in that branch
     * of onCreate.
     */
    private var mediaAdapter: MediaAdapter? = null

    // Restores the previously hidden thumbnail and hides the one the preview now shares its element with
    override fun onMediaPageChanged(index: Int, sharedElementIndex: Int, extras: Bundle) {
        SharedElementHelper.findThumbnailView(binding.recyclerView, index)?.alpha = 1f
        SharedElementHelper.scrollToItemThen(binding.recyclerView, sharedElementIndex, withOffset = true) {
            SharedElementHelper.findThumbnailView(binding.recyclerView, sharedElementIndex)?.alpha = 0f
        }
    }

    // Holds the return transition until the thumbnail of the last viewed media item is on screen
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)

        if (data == null || !data.hasExtra("media_index")) return

        val index = data.getIntExtra("media_index", 0)
        supportPostponeEnterTransition()
        SharedElementHelper.setupExitTransition(this, index) { SharedElementHelper.findThumbnailView(binding.recyclerView, it) }
        SharedElementHelper.scrollToItemThen(binding.recyclerView, index, withOffset = SharedElementHelper.findThumbnailView(binding.recyclerView, index) == null) { supportStartPostponedEnterTransition() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val assessment = initialAssessment
        // Only the first instance is shown; it is null when the assessment has none, and each
        // later check treats that as "no result".
        val assessmentInstance = assessment.assessmentInstances.firstOrNull()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = assessment.name
            subtitle = assessment.due.toString(DateTimeFormats.dateDisplay)
            setDisplayHomeAsUpEnabled(true)
        }

        // Observations carry no score, so the score row and footer are hidden and the
        // instance-based branches are skipped.
        if (assessment.type == AssessmentType.OBSERVATION) {
            binding.linearLayout.isVisible = false
            binding.footer.isVisible = false
        } else if (assessmentInstance != null && assessmentInstance.omitted) {
            binding.icon.isVisible = false
            binding.scoreText.isVisible = true
            binding.scoreText.setTextColor(ContextCompat.getColor(this, R.color.colorBlackSecondary))
            binding.scoreText.text = getString(R.string.omitted)
        } else {
            // Covers both a missing instance and an instance with no value; the smart cast on
            // value in the branches below depends on this check.
            if (assessmentInstance?.value == null) {
                binding.scoreText.isVisible = true
                binding.icon.isVisible = false
                binding.scoreText.setTextColor(ContextCompat.getColor(this, R.color.colorBlackSecondary))
                binding.scoreText.text = getString(R.string.no_result)
            } else if (assessment.type == AssessmentType.BINARY) {
                binding.scoreText.isVisible = false
                // Exact comparisons: 0.0 gives the failed icon, 1.0 the confirm icon, and any
                // other value such as 0.5 gives the neutral icon.
                val drawableRes = when (assessmentInstance.value) {
                    0.0 -> R.drawable.ic_failed
                    1.0 -> R.drawable.ic_confirm
                    else -> R.drawable.ic_emoji_meh
                }
                binding.icon.setImageResource(drawableRes)
                binding.icon.isVisible = true
            } else {
                binding.scoreText.isVisible = true
                binding.icon.isVisible = false
                // The score is a fraction of outOf, for example 18 out of 20 gives 0.9, which is
                // shown as 90 percent and also picks the text colour.
                val percentage = assessmentInstance.value / assessment.outOf
                binding.scoreText.text = getString(R.string.template_percentage, formatDecimal(percentage * 100))
                binding.scoreText.setTextColor(ChalkColors.colorForFraction(percentage))
            }
        }

        val dueRelative = assessmentInstance?.overdue
        if (dueRelative == null || dueRelative.isBlank()) {
            binding.chip.isVisible = false
        } else {
            binding.chip.isVisible = true
            binding.chip.text = dueRelative
            // Only the exact text "Unsubmitted" gets the past-due colour; any other non-blank
            // text, such as a late notice, gets the overdue colour.
            binding.chip.setChipBackgroundColorResource(if (dueRelative == "Unsubmitted") R.color.chip_background_color_past_due else R.color.chip_background_color_overdue)
        }

        // Observations keep their comment and attachments on the assessment itself, while other
        // types read them from the first instance.
        val comment = if (assessment.type == AssessmentType.OBSERVATION) assessment.comment else assessmentInstance?.comment

        if (comment == null || comment.isBlank()) {
            binding.footerDivider.isVisible = false
            binding.commentText.isVisible = false
        } else {
            binding.footerDivider.isVisible = true
            binding.commentText.isVisible = true
            binding.commentText.text = comment
        }

        // orEmpty makes a missing instance behave like an instance with no attachments.
        val attachments = if (assessment.type == AssessmentType.OBSERVATION) assessment.attachments else assessmentInstance?.attachments.orEmpty()

        if (attachments.isEmpty()) {
            binding.divider.isVisible = false
            binding.recyclerView.isVisible = false
        } else {
            // Converted once into an ArrayList so the same list backs the adapter and can be put
            // into the intent extra for the preview.
            val items = ArrayList(attachments.map { it.toMedia() })

            binding.divider.isVisible = true
            binding.recyclerView.isVisible = true
            binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

            mediaAdapter = MediaAdapter().also { adapter ->
                binding.recyclerView.adapter = adapter
                adapter.submitList(items)
                // The tapped view and its transition name become the shared element, and the
                // position tells the preview which item to open first.
                adapter.onItemClick = { position, transitionView, transitionName ->
                    startActivity(
                        Intent(this@RecordedAssessmentDetailActivity, MyChalkMediaPreviewActivity::class.java)
                            .putExtra("media", items)
                            .putExtra("media_index", position),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this@RecordedAssessmentDetailActivity, transitionView, transitionName).toBundle()
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Only clears the listener if it still points here, so a listener registered by another
        // screen is not dropped.
        if (MyChalkMediaPreviewActivity.mediaListener == this) MyChalkMediaPreviewActivity.mediaListener = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so the listener points back here after returning from the
        // preview or another screen.
        MyChalkMediaPreviewActivity.mediaListener = this
    }

    companion object {}
}

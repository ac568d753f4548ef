/*
 * Lets the user choose one attempt of an assessment and sends it back to the caller. Both the
 * assessment and the current selection come from the launching intent, and the selection's id is
 * passed to AttemptAdapter together with this activity. selectAssessmentInstance puts the choice
 * into a RESULT_OK intent under the same key it was read from, then closes the screen.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail.attemptpicker

import adapter.AttemptAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import binding.AttemptPickerBinding
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import app.extensions.bindActivityParcelable

internal class AttemptPickerActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AttemptPickerBinding.inflate(layoutInflater) }

    private val assessment by bindActivityParcelable<Assessment>("assessment")
    private val selectedAssessmentInstance by bindActivityParcelable<AssessmentInstance>("selected_assessment_instance")

    /**
     * Public so the adapter, which is handed this activity, can report a pick; finishing right
     * after setResult delivers the choice to the caller.
     */
    fun selectAssessmentInstance(assessmentInstance: AssessmentInstance) {
        setResult(Activity.RESULT_OK, Intent().putExtra("selected_assessment_instance", assessmentInstance))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.subtitle = assessment.name

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Only the selected instance's id is passed, so the adapter can mark the current attempt
        // among those of the assessment.
        binding.recyclerView.adapter = AttemptAdapter(activity = this, assessment = assessment, selectedAssessmentInstanceId = selectedAssessmentInstance.id)
    }

    /**
     * Other menu items fall through to the base class and return its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * These keys match the literal strings used for reading the extras and for the returned
     * result.
     */
    companion object {
        const val EXTRA_ASSESSMENT = "assessment"
        const val EXTRA_SELECTED_ASSESSMENT_INSTANCE = "selected_assessment_instance"
    }
}

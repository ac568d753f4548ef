/*
 * Shows a semester spinner above a list of sections and returns the section the user picks to the
 * caller. It follows the MVI pattern: the presenter sends view states to render, and picks in the
 * spinner go back to it through chooseSemesterIntent. render compares each state with the previous
 * one, so an unchanged section list or error is not drawn again. finishWithSection returns the
 * current semester id, the chosen section and the last shown list together as the activity result.
 */
package com.welretra.mychalk.ui.screen.main.sectionchooser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AdminSemester
import com.welretra.mychalk.data.models.Section
import app.binding.SpinnerListBinding
import app.extensions.showActivityError
import io.reactivex.subjects.PublishSubject
import mvi.MviActivity
import org.koin.android.ext.android.get
import app.sections2.SectionChooserAdapter
import app.sections2.SectionChooserPresenter
import app.sections2.SectionChooserView
import app.sections2.SectionChooserViewState

class SectionChooserActivity :
    MviActivity<SectionChooserViewState, SectionChooserView, SectionChooserPresenter>(),
    SectionChooserView {
    /**
     * Overwritten on every render; stays 0 until the first state arrives and is what
     * finishWithSection reports.
     */
    private var semesterId: Long = 0

    /**
     * Holds the list last passed to showSections, so the result can carry the full list along with
     * the chosen item.
     */
    private var sections: List<Section> = emptyList()

    /**
     * Inflated on first access with no locking; onCreate touches it first through setContentView.
     */
    private val binding: SpinnerListBinding by lazy(LazyThreadSafetyMode.NONE) {
        SpinnerListBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SectionChooserPresenter {
        return get<SectionChooserPresenter>()
    }

    /**
     * A PublishSubject sends only to current subscribers, so spinner picks made before the
     * presenter subscribes are not replayed.
     */
    private val semesterSubject: PublishSubject<AdminSemester> = PublishSubject.create()
    override val chooseSemesterIntent: PublishSubject<AdminSemester>
        get() = semesterSubject

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showSections(sections: List<Section>) {
        this.sections = sections

        // The text view is shown only when the list is empty; the recycler view is still made
        // visible with an empty adapter.
        if (sections.isEmpty()) {
            binding.textView.visibility = View.VISIBLE
        } else {
            binding.textView.visibility = View.GONE
        }

        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        binding.recyclerView.adapter = SectionChooserAdapter(this, sections)
    }

    // The spinner is filled once; later calls only move the selection.
    private fun setupSemesterSpinner(sem: List<AdminSemester>, selectedSem: AdminSemester) {
        // With no semesters, the spinner keeps no adapter, and the next non-empty call will fill
        // it.
        if (sem.isEmpty()) return

        if (binding.spinner.adapter == null) {
            val spinnerAdapter = ArrayAdapter<String>(
                this,
                R.layout.support_simple_spinner_dropdown_item,
                sem.map { it.name }
            )
            spinnerAdapter.setDropDownViewResource(R.layout.semester_dropdown_item)

            binding.spinner.adapter = spinnerAdapter
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Positions map through the list captured when the spinner was first filled,
                    // not through lists passed to later calls.
                    semesterSubject.onNext(sem[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        binding.spinner.setSelection(sem.indexOf(selectedSem))
    }

    override fun render(state: SectionChooserViewState, previous: SectionChooserViewState?) {
        // Stored before any branch, so even a loading or error state updates the id a later result
        // reports.
        semesterId = state.selectedSemester.id

        setupSemesterSpinner(state.semesters, state.selectedSemester)

        // Loading takes precedence. Sections are redrawn only when the list differs from the
        // previous state's list; for example, null previous with a non-null list draws it. An
        // error shows only when it is new and the sections did not change.
        if (state.isLoading) {
            // showLoading leaves the text view alone, so it is hidden here to keep an old
            // empty-list state from showing during a reload.
            binding.textView.visibility = View.GONE
            showLoading()
        } else if (state.sections != null && state.sections != previous?.sections) {
            showSections(state.sections)
        } else if (state.error != null && state.error != previous?.error) {
            // A failed load ends the loading and reports the error.
            binding.progressBar.visibility = View.GONE
            showActivityError(state.error, binding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Tapping anywhere on the toolbar opens the semester dropdown.
        binding.toolbar.setOnClickListener {
            binding.spinner.performClick()
        }
    }

    fun finishWithSection(section: Section) {
        // The list is copied into an ArrayList so the extra gets a concrete list type; the caller
        // reads the keys "semester_id", "section" and "sections".
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("semester_id", semesterId)
            .putExtra("section", section)
            .putExtra("sections", ArrayList(sections)))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow finishes without calling setResult, so the caller gets the default
            // canceled result.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

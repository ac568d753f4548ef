/*
 * Shows grades for the section passed in the fragment arguments. Loading starts in onCreate, and
 * render then switches between the list, message and progress views for each GradesViewState.
 * Loaded sections go into a SectionGradesController, whose rows call back into openSection. Loaded
 * grading periods go into a GradesController built for this section. Each loaded state builds a
 * new controller and replaces the list adapter.
 */
package com.welretra.mychalk.ui.screen.grades

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.bindFragmentParcelable
import app.extensions.showFragmentError
import app.extensions.viewBinding
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.GradingPeriod
import com.welretra.mychalk.data.models.Section
import app.binding.FrameProgressListBinding as FragmentGradesBinding
import com.welretra.mychalk.ui.base.fragment.VMBaseFragment
import com.welretra.mychalk.ui.screen.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class GradesFragment : VMBaseFragment<GradesViewState, GradesViewModel>() {
    private val binding by viewBinding(FragmentGradesBinding::bind)
    override val viewModel: GradesViewModel by viewModel()
    /**
     * Read from the fragment arguments under the key "section". The same value is passed to the
     * view model and to GradesController.
     */
    private val section by bindFragmentParcelable<Section>("section")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_grades, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading is requested here, not in onViewCreated, so recreating only the view does not
        // request it again. The view model starts in Loading until a result arrives.
        viewModel.loadGrades(section)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
    }

    override fun render(state: GradesViewState) {
        // Every branch sets the visibility of all three views. This lets states follow one another
        // in any order without leaving a stale view showing.
        when (state) {
            GradesViewState.Empty -> showEmpty()
            GradesViewState.Loading -> showLoading()
            is GradesViewState.LoadedSections -> showSections(state.sections)
            is GradesViewState.LoadedGradingPeriods -> showGradingPeriods(state.gradingPeriods)
            is GradesViewState.Error -> showError(state.throwable)
        }
    }

    private fun showEmpty() {
        binding.list.isVisible = false
        binding.message.isVisible = true
        binding.progress.isVisible = false
        binding.message.text = getString(R.string.no_class_message)
    }

    private fun showLoading() {
        binding.list.isVisible = false
        binding.message.isVisible = false
        binding.progress.isVisible = true
    }

    private fun showError(error: Throwable) {
        binding.list.isVisible = false
        binding.message.isVisible = true
        binding.progress.isVisible = false
        binding.message.setText(R.string.app_error_file_load_failed)
        showFragmentError(error, binding.container)
    }

    private fun showSections(sections: List<Section>) {
        binding.list.isVisible = true
        binding.message.isVisible = false
        binding.progress.isVisible = false
        // requestModelBuild asks the async controller to build its models. The adapter updates
        // once they are built.
        binding.list.adapter = SectionGradesController(this, sections).also {
            it.requestModelBuild()
        }.adapter
    }

    private fun showGradingPeriods(gradingPeriods: List<GradingPeriod>) {
        binding.list.isVisible = true
        binding.message.isVisible = false
        binding.progress.isVisible = false
        binding.list.adapter = GradesController(section, gradingPeriods).also {
            it.requestModelBuild()
        }.adapter
    }

    /**
     * Called by rows in SectionGradesController. Nothing happens when the host activity is not a
     * MainActivity.
     */
    fun openSection(section: Section, sections: List<Section>) {
        (activity as? MainActivity)?.publishSection(section, sections)
    }

    companion object
}

/*
 * Bottom sheet that lists the session's students and switches between them through
 * StudentSwitcherViewModel. Tapping a row calls switchStudent, which asks the view model to select
 * that student. render then reacts to the resulting states: Loading marks the row and blocks
 * closing the sheet, Error shows an alert and unmarks the row, and SwitchStudent hands the section
 * data to MainActivity and closes the sheet.
 */
package com.welretra.mychalk.ui.screen.main.studentswitcher

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Student
import com.welretra.mychalk.databinding.FragmentStudentSwitcherBinding
import com.welretra.mychalk.ui.screen.main.MainActivity
import com.welretra.mychalk.ui.screen.setup.verify.VerifyOptionsActivity
import decoration.ListDividerDecoration
import dialog.FixedWidthBottomSheetDialog
import app.extensions.observe
import app.extensions.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.MyChalkSession

class StudentSwitcherFragment : FixedWidthBottomSheetDialog() {
    /**
     * Binds to the view inflated in onCreateView.
     */
    private val binding by viewBinding { view -> FragmentStudentSwitcherBinding.bind(view) }

    /**
     * Stays null until onActivityCreated; the safe calls in render skip rebuilding before then.
     */
    private var controller: StudentSwitcherController? = null

    private val session: MyChalkSession by inject()

    private val viewModel: StudentSwitcherViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_switcher, container, false)
    }

    fun render(state: StudentSwitcherViewState) {
        // While a switch is loading, neither back nor a tap outside can close the sheet.
        isCancelable = (state !is StudentSwitcherViewState.Loading)
        dialog?.setCanceledOnTouchOutside(state !is StudentSwitcherViewState.Loading)

        when (state) {
            is StudentSwitcherViewState.Idle -> {}
            is StudentSwitcherViewState.Loading -> {
                controller?.let {
                    it.loadingStudent = state.student
                    it.requestModelBuild()
                }
            }
            is StudentSwitcherViewState.Error -> {
                AlertDialog.Builder(requireContext())
                    .setMessage(state.throwable.message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                viewModel.clear()
                // Clearing the loading marker lets student rows accept taps again.
                controller?.let {
                    it.loadingStudent = null
                    it.requestModelBuild()
                }
            }
            is StudentSwitcherViewState.SwitchStudent -> {
                mainActivity.switchStudent(state.section, state.sections)
                dismiss()
            }
        }
    }

    fun switchStudent(student: Student) {
        // Picking the already selected student just closes the sheet without starting a load.
        if (student == session.selectedStudent) {
            dismiss()
            return
        }

        viewModel.selectStudent(student)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )

        // The controller takes a snapshot of the session's student list and selection; it does not
        // see later session changes.
        val controller = StudentSwitcherController(
            this,
            session.students,
            session.selectedStudent,
            session.isStudent
        )
        binding.recyclerView.adapter = controller.adapter
        controller.requestModelBuild()
        this.controller = controller

        // Observation starts only after the controller is assigned, so Loading and Error states
        // can find it.
        observe(viewModel.liveState, ::render)
    }

    fun openVerifyOptions() {
        val verifyIntent = Intent(mainActivity, VerifyOptionsActivity::class.java)
        startActivity(verifyIntent)
        dismiss()
    }

    private val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

}

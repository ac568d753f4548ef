package com.welretra.mychalk.ui.screen.todo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Section
import app.binding.FragmentTodoBinding
import com.welretra.mychalk.ui.base.fragment.MviBaseFragment
import com.welretra.mychalk.ui.screen.assessmentdetail.OnlineAssessmentDetailActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.RecordedAssessmentDetailActivity
import app.extensions.bindFragmentParcelableList
import app.extensions.bindFragmentParcelableObservable
import app.extensions.viewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.extensions.observe
import org.koin.android.ext.android.get
import app.sections2.AssessmentViewModel

class TodoFragment :
    MviBaseFragment<TodoViewState, TodoIntents, TodoPresenter>(),
    TodoIntents {
    companion object {
        // request code for opening an online assessment, whose result carries the updated assessment
        private const val REQUEST_ASSESSMENT = 1
    }

    override fun createPresenter(): TodoPresenter = get()

    private val binding by viewBinding(FragmentTodoBinding::bind)

    /**
     * Used only to choose which empty-state message to show.
     */
    private val sections by bindFragmentParcelableList<Section>("sections")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_todo, container, false)
    }

    private lateinit var mainViewModel: AssessmentViewModel

    override val loadInitialSectionIntent: Observable<Section> by bindFragmentParcelableObservable<Section>("section")

    private val refreshRequests = PublishSubject.create<Double>()

    override val reloadSectionIntent: PublishSubject<Double>
        get() = refreshRequests

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so every fragment of that activity that asks for
        // AssessmentViewModel gets this same instance, and it outlives recreation of this
        // fragment.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(AssessmentViewModel::class.java)

        // Each pull-to-refresh gesture emits one item on reloadSectionIntent.
        binding.swipeRefresh.setOnRefreshListener { refreshRequests.onNext(Math.random()) }

        // Lists written in render reach the screen only through this observer, not directly.
        observe(mainViewModel.assessments, ::renderAssessments)
    }

    /**
     * Null until the first render after loading ends, and renderAssessments skips updating rows
     * while it is null.
     */
    private var listController: TodoListController? = null

    override fun render(state: TodoViewState, previousState: TodoViewState?) {
        binding.swipeRefresh.isRefreshing = state.isLoading
        // While loading, nothing else is updated, so the adapter and the shared list wait for a
        // non-loading state.
        if (state.isLoading) {
            return
        }

        // Runs once: the first non-loading state creates the layout manager, controller and
        // adapter, and later states reuse them.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            val controller = TodoListController(this)
            binding.recyclerView.adapter = controller.adapter
            listController = controller
        }

        // Compared with equals, so a new but equal list is not pushed again; on the first render
        // previousState is null, so any non-null list is pushed.
        if (state.allAssessments != previousState?.allAssessments) {
            mainViewModel.assessments.value = state.allAssessments
        }

    }

    private fun renderAssessments(list: List<Assessment>) {
        if (list.isNotEmpty()) {
            // The list may follow an empty one, so the empty text gives way to the list again.
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            // The three filters are disjoint, and an assessment whose status matches none of them
            // is left out entirely, so a non-empty list can still show no rows.
            val overdueAssessments = list.filter {
                it.status == Assessment.Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS ||
                        it.status == Assessment.Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED
            }
            val availableAssessments = list.filter {
                it.status == Assessment.Status.BEFORE_DEADLINE_NOT_ATTEMPTED ||
                        it.status == Assessment.Status.BEFORE_DEADLINE_IN_PROGRESS ||
                        it.status == Assessment.Status.BEFORE_DEADLINE_MORE_ATTEMPTS
            }
            val upcomingAssessments = list.filter { it.status == Assessment.Status.UPCOMING }

            // Skipped if no render has created the controller yet.
            listController?.apply {
                this.overdueAssessments = overdueAssessments
                this.availableAssessments = availableAssessments
                this.upcomingAssessments = upcomingAssessments
                this.requestModelBuild()
            }
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
            // The message depends on whether any sections were passed in.
            binding.emptyText.text = if (sections.isEmpty()) {
                getString(R.string.zero_add_sections)
            } else {
                getString(R.string.zero_assessments)
            }
        }
    }

    fun openAssessment(assessment: Assessment) {
        if (assessment.onlineAssessment == null) {
            val intent = Intent(requireContext(), RecordedAssessmentDetailActivity::class.java)
                .putExtra("assessment", assessment)
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), OnlineAssessmentDetailActivity::class.java)
                .putExtra("assessment", assessment)
            startActivityForResult(intent, REQUEST_ASSESSMENT)
        }
    }

    private val dismissErrorRequests = PublishSubject.create<Unit>()
    private val assessmentResults = PublishSubject.create<Assessment>()

    override val dismissErrorIntent: PublishSubject<Unit>
        get() = dismissErrorRequests

    override val updateAssessmentIntent: PublishSubject<Assessment>
        get() = assessmentResults

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The result code is not checked: any returned data carrying an "assessment" extra is
            // forwarded to the presenter through updateAssessmentIntent.
            REQUEST_ASSESSMENT -> {
                data?.apply {
                    if (hasExtra("assessment")) {
                        // requireNotNull throws if the key is present but its value is null.
                        val assessment = requireNotNull(getParcelableExtra<Assessment>("assessment"))
                        assessmentResults.onNext(assessment)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}

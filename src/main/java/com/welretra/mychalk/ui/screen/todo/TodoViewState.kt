package com.welretra.mychalk.ui.screen.todo

import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.Section

/**
 * isLoading starts true, so the screen shows loading before the first load finishes.
 */
data class TodoViewState(
        val section: Section = Section(),
        val isLoading: Boolean = true,
        val allAssessments: List<Assessment> = emptyList(),
        val error: Throwable? = null)

package adapter

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.ui.screen.assessmentdetail.overview.AssessmentOverviewFragment
import com.welretra.mychalk.ui.screen.assessmentdetail.results.AssessmentResultsFragment

/**
 * The two pages of an online assessment: 0 is the overview, 1 the results. Each page gets the
 * assessment under "assessment". A state adapter, so a new adapter after an attempt builds new
 * pages instead of reusing the old ones with the old argument.
 */
class AssessmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val assessment: Assessment,
    private val context: Context
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment =
        (if (position == 0) AssessmentOverviewFragment() else AssessmentResultsFragment()).apply {
            arguments = bundleOf("assessment" to assessment)
        }

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.assessment_tab_overview else R.string.assessment_tab_results)
}

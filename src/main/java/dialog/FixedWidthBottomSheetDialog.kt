/*
 * Base bottom sheet dialog that applies the Chalk bottom-sheet theme and, on large devices, caps
 * its window at 512dp wide while staying full height; subclasses switch the cap off by overriding
 * fixedWidth.
 */
package dialog

import android.util.TypedValue
import android.view.ViewGroup
import app.util.device.isLargeDevice
import com.welretra.android.design.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FixedWidthBottomSheetDialog : BottomSheetDialogFragment() {

    protected open val fixedWidth: Boolean = true

    override fun onStart() {
        super.onStart()

        if (isLargeDevice && fixedWidth) {
            // Skipped when there is no dialog or window; 512dp is turned into pixels by display
            // density, e.g. 1024px at density 2.
            dialog?.window?.let { window ->
                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 512f,
                    requireContext().resources.displayMetrics
                )
                window.setLayout(width.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun getTheme(): Int =
        R.style.Theme_Chalk_BottomSheetDialog
}

/*
 * Reserves a gap after list items and paints the theme's divider drawable into it. getItemOffsets
 * and onDraw both ask hasDivider, so an item gets a gap exactly when it gets a drawn divider. The
 * gap's depth is the drawable's intrinsic height in a vertical list and its width otherwise, or
 * zero when the theme has no divider.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider after each item of a list, and after the last one only when
 * showLastDivider is set.
 */
class ListDividerDecoration(
    context: Context,
    private val orientation: Int,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The typed array is recycled as soon as the single drawable is read; the result is null when
     * the theme defines no listDivider.
     */
    private val divider = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }

    private val size: Int
        get() = if (orientation == RecyclerView.VERTICAL) divider?.intrinsicHeight ?: 0 else divider?.intrinsicWidth ?: 0

    /**
     * With three items and showLastDivider false, positions 0 and 1 are below 2 and get a divider,
     * while position 2 does not.
     */
    private fun hasDivider(view: View, parent: RecyclerView) =
        showLastDivider || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            !hasDivider(view, parent) -> outRect.setEmpty()
            orientation == RecyclerView.VERTICAL -> outRect.set(0, 0, 0, size)
            else -> outRect.set(0, 0, size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        parent.children.filter { hasDivider(it, parent) }.forEach { child ->
            if (orientation == RecyclerView.VERTICAL) {
                // The divider fills the gap reserved just below the child; the horizontal branch
                // fills the gap to the child's right.
                divider.setBounds(child.left, child.bottom, child.right, child.bottom + size)
            } else {
                divider.setBounds(child.right, child.top, child.right + size, child.bottom)
            }
            divider.draw(c)
        }
    }
}

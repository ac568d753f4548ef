/*
 * Routes ViewDragHelper callbacks to the owning ViewDragWrapper. Only the wrapper's drag view can
 * be captured, and its positions pass through unclamped. Each move invalidates the wrapper and
 * reports to its listener.
 */
package com.welretra.android.mediapreview

import android.view.View

import androidx.customview.widget.ViewDragHelper

/**
 * Callback for ViewDragHelper extension for standard View drag and drop actions
 */
internal class DragHelperCallback(private val wrapper: ViewDragWrapper) : ViewDragHelper.Callback() {

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        return child == wrapper.dragView
    }

    /**
     * Returning the proposed left unchanged lets the view move freely on this axis; the vertical
     * clamp does the same with top.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        return left
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return top
    }

    /**
     * A nonzero range taken from the child's size lets the helper start a drag on this axis.
     */
    override fun getViewHorizontalDragRange(child: View): Int {
        return child.width
    }

    override fun getViewVerticalDragRange(child: View): Int {
        return child.height
    }

    /**
     * Edge drags capture the drag view if one is set; otherwise nothing is captured.
     */
    override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
        wrapper.dragView?.let { v ->
            wrapper.dragHelper.captureChildView(v, pointerId)
        }
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        wrapper.invalidate()
        // The argument order is top then left, matching DragListener.onPositionChanged.
        wrapper.dragListener?.onPositionChanged(top, left)
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        wrapper.dragListener?.onDragReleased()
    }
}

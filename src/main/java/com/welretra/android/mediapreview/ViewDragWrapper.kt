package com.welretra.android.mediapreview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import androidx.customview.widget.ViewDragHelper

/**
 * Wraps a view so that a child set with [setDragTarget] can be dragged by [ViewDragWrapper.dragHelper].
 * Position changes and releases of the dragged child are reported through [ViewDragWrapper.DragListener].
 */
internal class ViewDragWrapper(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val dragHelperCallback = DragHelperCallback(this)

    internal var dragView: View? = null

    internal lateinit var dragHelper: ViewDragHelper

    internal var dragListener: DragListener? = null

    init {
        // Runs during construction, so the lateinit dragHelper is assigned before any touch or
        // scroll callback can read it.
        initDragHelper()
    }

    private fun initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, dragHelperCallback)
        // Scaled by display density: 10000 is passed at density 1.0 and 30000 at density 3.0.
        dragHelper.setMinVelocity(resources.displayMetrics.density * FLING_VELOCITY)
    }

    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Nothing to intercept while this view isn't visible; on a drag helper error fall back to super.
        return if (visibility != VISIBLE) {
            false
        } else try {
            dragHelper.shouldInterceptTouchEvent(ev)
        } catch (ex: Exception) {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches aren't handled while this view isn't visible; on a drag helper error fall back to super.
        return if (visibility != VISIBLE) {
            false
        } else try {
            dragHelper.processTouchEvent(event)
            // Returning true marks the touch as consumed, so the rest of the gesture keeps
            // arriving here.
            true
        } catch (ex: Exception) {
            super.onTouchEvent(event)
        }
    }

    internal fun resetDragView(dragView: View) {
        dragHelper.smoothSlideViewTo(dragView, 0, 0)
        invalidate()
    }

    internal fun setDragTarget(dragView: View, callback: DragListener) {
        // Only the view set here can be captured; see DragHelperCallback.tryCaptureView.
        this.dragView = dragView
        this.dragListener = callback
    }

    internal interface DragListener {
        /**
         * Note the argument order: top comes before left.
         */
        fun onPositionChanged(top: Int, left: Int)
        fun onDragReleased()
    }

    companion object {
        private const val FLING_VELOCITY = 10000f
    }
}

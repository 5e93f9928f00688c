/*
 * Draws a preset thumbnail by passing its beat points, draw spec and selected state to
 * beatsDrawHelper. beatsDrawHelper is lateinit and must be assigned before the first measure or
 * draw. updateBeats and setSelected both invalidate so that a change is redrawn. Touches go first
 * to a GestureDetector whose listener reports to eventListener, and the base view handles only the
 * events it does not consume.
 */
package com.eldavik.jiepai.ui.main.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import app.data.DrawSpec
import grid.change.GridChange
import mainwidget.BeatThumbnailGestureListener
import mainwidget.BeatThumbnailViewBase

/**
 * Thumbnail of a preset's beats in the presets list. Touch-down and single taps go to
 * [eventListener]; isSelected marks the selected preset.
 */
class BeatThumbnailView(context: Context, attrs: AttributeSet?) : BeatThumbnailViewBase(context, attrs) {

    interface OnBeatEventListener {
        fun onTouchDown(): Boolean
        fun onTap(): Boolean
    }

    lateinit var beatsDrawHelper: BeatsDrawHelper
    var eventListener: OnBeatEventListener? = null
    private var points: List<GridChange> = emptyList()
    private var drawSpec: DrawSpec? = null
    private val gestureDetector = GestureDetector(context, BeatThumbnailGestureListener(this))

    fun updateBeats(points: List<GridChange>, drawSpec: DrawSpec) {
        this.points = points
        this.drawSpec = drawSpec
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for a square of thumbnailSize pixels; resolveSize lets an exact constraint, or a
        // smaller at-most constraint from the parent, win.
        val size = beatsDrawHelper.thumbnailSize.toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        beatsDrawHelper.draw(canvas, points, drawSpec, isSelected)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}

package com.eldavik.jiepai.ui.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import wheel.WheelItemSource
import wheel.WheelSelectionListener
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical wheel picker: the items of [adapter] in a column, the selected one in the middle between
 * two lines. Dragging turns the wheel; on release it settles on the nearest item (a fling goes on
 * by its speed) and reports that index when it differs from the previous one. Setting
 * [currentItem] from code reports nothing.
 */
class CustomWheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var adapter: WheelItemSource? = null
        set(value) {
            field = value
            invalidate()
        }

    var currentItem: Int = 0
        set(value) {
            field = value
            dragOffset = 0f
            invalidate()
        }

    private var listener: WheelSelectionListener? = null
    private val density = resources.displayMetrics.density
    private val itemHeight = 36 * density
    private val visibleItems = 5
    private var dragOffset = 0f
    private var lastY = 0f
    private var velocityTracker: VelocityTracker? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 18 * density
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = density
    }

    fun setOnItemSelectedListener(listener: WheelSelectionListener) {
        this.listener = listener
    }

    private fun itemCount() = adapter?.getItemCount() ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((itemHeight * visibleItems).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, linePaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, linePaint)
        val count = itemCount()
        for (i in 0 until count) {
            // Position of item i relative to the middle, in items.
            val distance = i - currentItem + dragOffset / itemHeight
            if (abs(distance) > visibleItems / 2 + 1) continue
            val y = centerY + distance * itemHeight
            paint.color = if (abs(distance) < 0.5f) Color.WHITE else Color.GRAY
            paint.alpha = (255 * (1 - abs(distance) / (visibleItems / 2 + 1))).toInt().coerceIn(0, 255)
            canvas.drawText(adapter?.getItem(i).toString(), width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (itemCount() == 0) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.computeCurrentVelocity(1000)
                val velocity = velocityTracker?.yVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null
                // Dragging down shows earlier items; a fling goes on by a fifth of a second of its speed.
                val moved = (dragOffset + velocity * 0.2f) / itemHeight
                val target = (currentItem - moved.roundToInt()).coerceIn(0, itemCount() - 1)
                val changed = target != currentItem
                currentItem = target
                if (changed) listener?.onItemSelected(target)
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}

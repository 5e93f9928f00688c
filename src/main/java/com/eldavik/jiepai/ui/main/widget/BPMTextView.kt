/*
 * Draws bpmString centred in white bold text. While animator is running, it also draws a vertical
 * line in currentColor just right of the text. Assigning bpmString recomputes the text position
 * and width and then invalidates. A size change recomputes the same metrics. A press on an enabled
 * view calls onClickListener directly and does not use the normal click path.
 */
package com.eldavik.jiepai.ui.main.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.eldavik.jiepai.R
import mainwidget.MultiTargetAnimatorUpdateListener
import androidx.core.content.ContextCompat
import app.util.dpToPx

/**
 * The suppression covers onTouchEvent handling presses without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class BPMTextView(context: Context, set: AttributeSet?) : View(context, set) {
    var bpmString:
    String = ""
        set(value) {
            field = value
            updateTextMetrics()
            invalidate()
        }

    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth =
                dpToPx(2)
            val textSize = 30f
            color = Color.WHITE
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            // The 30sp size is converted with the system display metrics, not this view's context
            // resources.
            this.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize,
                    Resources.getSystem().getDisplayMetrics()
                )
            typeface = Typeface.DEFAULT_BOLD
            strokeCap = Paint.Cap.ROUND
        }
    var primaryColor: Int = ContextCompat.getColor(context, R.color.brand_color)
    private var highlightColor: Int = ContextCompat.getColor(context, R.color.white)
    var currentColor: Int = primaryColor

    /**
     * The value goes 0 up to 255 and back to 0 each second, repeating until stopped.
     */
    val animator: ValueAnimator = ValueAnimator.ofInt(0, 255, 0).apply {
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(MultiTargetAnimatorUpdateListener(this@BPMTextView, 0))
        duration = 1000
    }

    private var textX = 0f
    private var textY = 0f
    private var textWidth: Float = 0f
    /**
     * textY is the baseline that centres the glyphs vertically. With height 100, ascent −28 and
     * descent 7, it is 50 − (−21)/2 = 60.5. textWidth adds 4dp to the measured width.
     */
    private fun updateTextMetrics() {
        val centerX = width / 2f
        textX = centerX
        textY = height / 2f - (paint.descent() + paint.ascent()) / 2f
        textWidth = paint.measureText(bpmString) + dpToPx(4)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // One paint serves both text and line, so alpha and colour are reset at the start of each
        // draw.
        paint.alpha = 0xFF
        paint.color = highlightColor
        canvas.drawText(bpmString, this@BPMTextView.textX, this@BPMTextView.textY, paint)

        if (animator.isRunning) {
            paint.color = currentColor
            // x = textX + textWidth/2, which is the text's right edge plus 2dp. The line runs from
            // the descent line up to the ascent line.
            canvas.drawLine(
                this@BPMTextView.textX + textWidth / 2f,
                this@BPMTextView.textY + paint.descent(),
                this@BPMTextView.textX + textWidth / 2f,
                this@BPMTextView.textY + paint.ascent(),
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTextMetrics()
    }

    /**
     * ACTION_DOWN returns false, so the view gets no later events of that gesture. The callback
     * fires on press, not release, and only while the view is enabled. Other actions go to View's
     * handling.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isEnabled) {
                    onClickListener?.invoke()
                }
                return false
            }
        }
        return super.onTouchEvent(motionEvent)
    }

    var onClickListener: (() -> Unit)? = null
}

/*
 * Inflates an indicator layout, requires its close icon and description, and keeps them in a
 * binding object. A close click calls the nullable onCloseClickListener. Over its children it
 * draws a brand-coloured line from the left edge to widthFraction of the width at height lineY.
 * That line is clipped to a rectangle with 8dp rounded corners. onSizeChanged rebuilds the clip
 * and moves lineY to the bottom edge, and later writes to lineY or widthFraction show only when
 * the view is next redrawn.
 */
package com.eldavik.jiepai.ui.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ActivityMainBinding
import com.eldavik.jiepai.R
import com.solveno.common.exts.setSafeClick
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.util.dpToPx

class AutomationIndicator : ConstraintLayout {
    var onCloseClickListener: (() -> Unit)? = null
    val viewBinding:
                    ActivityMainBinding

    private val strokeWidth: Float
    /**
     * lazy delays reading strokeWidth until the first draw, after the constructor body has
     * assigned it.
     */
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = this@AutomationIndicator.strokeWidth
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.brand_color)
        }
    }

    
    /**
     * onSizeChanged sets lineY to the height minus the stroke width, for example 48px − 3px =
     * 45px.
     */
    var lineY = 0f
    var widthFraction = 0.5f
    private var clipPath: Path

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.widget_automation_indicator, this, false)
        addView(view)
        val id = R.id.close
        val closeIcon: ImageView? = ViewBindings.findChildViewById(view, id)
        if (closeIcon == null) {
            val id1 = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $id1")
        }
        val id2 = R.id.description
        val description: TextView? = ViewBindings.findChildViewById(view, id2)
        if (description == null) {
            val id3 = view.resources.getResourceName(id2)
            throw NullPointerException("Missing required view with ID: $id3")
        }
        viewBinding = ActivityMainBinding(view as ConstraintLayout, closeIcon, description, 3)

        closeIcon.setSafeClick {
            onCloseClickListener?.invoke()
        }

        // A ViewGroup skips its own drawing by default, and clearing that flag lets
        // onDrawForeground run.
        setWillNotDraw(false)
        strokeWidth = dpToPx(1)
        // Before the first onSizeChanged the clip is an empty path, so nothing from the line is
        // visible.
        clipPath = Path()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        val path = clipPath
        // Saving and restoring in finally keeps the clip from reaching later drawing, even if
        // drawLine throws.
        val save = canvas.save()
        canvas.clipPath(path)
        try {
            // With the defaults, a 300px canvas gets a line from x 0 to 150px.
            canvas.drawLine(0f, lineY, canvas.width * widthFraction, lineY, paint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke is centred on lineY, so raising it by a full stroke width keeps the whole
        // stroke above the bottom edge.
        lineY = h.toFloat() - strokeWidth
        val radius = dpToPx(8)
        val path = Path()
        // The clip follows the new bounds, so the line's ends are trimmed where they reach the
        // rounded corners.
        path.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, radius, Path.Direction.CCW)
        clipPath = path
    }
}

package com.eldavik.jiepai.ui.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.data.DrawSpec
import com.eldavik.jiepai.R
import com.eldavik.jiepai.data.BeatsDataFactory
import com.eldavik.jiepai.data.model.BeatType
import grid.change.GridChange

/**
 * Draws a preset thumbnail: one circle per beat at the centre BeatsDataFactory.createPreview gave
 * it, coloured like the beat grid (Strong2 and Weak2 with a dark ring), and a ring round the whole
 * thumbnail when it is the selected preset.
 */
class BeatsDrawHelper(private val context: Context, private val beatsDataFactory: BeatsDataFactory) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Side of the square thumbnail in pixels. */
    val thumbnailSize: Float
        get() = beatsDataFactory.thumbnailViewSize

    fun draw(canvas: Canvas, points: List<GridChange>, drawSpec: DrawSpec?, selected: Boolean) {
        for (point in points) {
            if (point !is GridChange.Beat || drawSpec == null) continue
            val colorRes = when (point.beatType) {
                BeatType.Strong -> R.color.down_beat
                BeatType.Weak -> R.color.two
                BeatType.Strong2 -> R.color.two
                BeatType.Weak2 -> R.color.one
            }
            paint.style = Paint.Style.FILL
            paint.color = ContextCompat.getColor(context, colorRes)
            canvas.drawCircle(point.center.x, point.center.y, drawSpec.thumbnailCircleRadius, paint)
            if (point.beatType == BeatType.Strong2 || point.beatType == BeatType.Weak2) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawSpec.thumbnailBlackCircleStrokeWidth
                paint.color = Color.BLACK
                canvas.drawCircle(point.center.x, point.center.y,
                    drawSpec.thumbnailCircleRadius - drawSpec.thumbnailCircleBorderWidth, paint)
            }
        }
        if (selected) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2 * context.resources.displayMetrics.density
            paint.color = ContextCompat.getColor(context, R.color.pink_primary_default)
            val half = paint.strokeWidth / 2
            canvas.drawRect(half, half, thumbnailSize - half, thumbnailSize - half, paint)
        }
    }
}

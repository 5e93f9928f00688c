/*
 * Overlay that can show several flashes at once. flash starts an animator whose value falls from
 * 160 to 0 over the duration, and each frame invalidates the view through the update listener.
 * onDraw paints each live animator's colour at its current alpha over the whole view, so
 * overlapping flashes add up. The colour is looked up once, when the flash starts.
 */
package com.eldavik.jiepai.ui.main.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.eldavik.jiepai.R
import mainwidget.FlashCancelListener
import mainwidget.FlashEndListener
import mainwidget.MultiTargetAnimatorUpdateListener

/**
 * Full-screen overlay that flashes the brand colour, fading out over the given time. Each running
 * flash is one animator; finished or cancelled animators are dropped by their listeners.
 */
class FlashView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val animators = mutableListOf<ValueAnimator>()
    val colorsByAnimator = hashMapOf<ValueAnimator, Int>()

    fun flash(durationMillis: Long) {
        // The value is an alpha out of 255, so the first frame is about 63% opaque (160 / 255) and
        // the last is fully transparent.
        val animator = ValueAnimator.ofInt(160, 0)
        animator.duration = durationMillis
        animators.add(animator)
        colorsByAnimator[animator] = ContextCompat.getColor(context, R.color.brand_color)
        animator.addUpdateListener(MultiTargetAnimatorUpdateListener(this, 1))
        animator.addListener(FlashEndListener(this, animator))
        animator.addListener(FlashCancelListener(this, animator))
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (animator in animators) {
            // An animator with no stored colour is skipped.
            val color = colorsByAnimator[animator] ?: continue
            val alpha = animator.animatedValue as Int
            canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
        }
    }

    companion object {
        fun onFlashAnimationUpdate(view: FlashView, animator: ValueAnimator) {
            view.invalidate()
        }
    }
}

/*
 * Draws a metronome's beat grid on a canvas and animates changes to it. onDraw shifts the canvas
 * by the current BeatLayout's origin and passes each GridChange to drawBeat, drawHorizontalLine or
 * drawCross. Each of these calls sets up the shared paint and calls updatePosition to place and
 * fade its item. The shared animator drives layout transitions, both for the canvas translation
 * and for each item's movement, while startBeatAnimation runs a separate pooled scale pulse per
 * beat and keeps it in beatAnimators while it plays. animatorPool and beatsDataFactory are
 * lateinit and must be assigned before startBeatAnimation runs or a beat is drawn.
 */
package com.eldavik.jiepai.ui.main.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

import animation.AnimatorCancelListener
import animation.AnimatorEndListener
import animation.AnimatorPool

import com.eldavik.jiepai.R
import com.eldavik.jiepai.data.BeatsDataFactory
import com.eldavik.jiepai.utils.Metronome

import app.util.dp

import grid.change.BeatIndex
import grid.change.BeatLayout
import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.data.model.UpdateType
import grid.change.GridChange

import mainwidget.MetronomeTapListener
import mainwidget.MetronomeViewBase
import mainwidget.MultiTargetAnimatorUpdateListener
import mainwidget.ViewAnimationUpdateListener

class MetronomeView(context: Context, attrs: AttributeSet?) : MetronomeViewBase(context, attrs, 0) {

    private val strokeWidth = 2.dp

    //边界
    private val thinStrokeWidth = 1.dp

    //操作符
    private val operationStrokeWidth = 3.dp
    private val operationLength = 10.dp

    /**
     * Setting this redraws the view at once. While it is true, every paint color is taken from its
     * WithMask variant, which has the translucent mask color composited over the base color.
     */
    var showMaskColor: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val maskColor by lazy {
        Color.parseColor("#aa000000")
    }
    private val oneColor by lazy {
        ContextCompat.getColor(context, R.color.one)
    }
    /**
     * Each WithMask color is computed once, on first use, and reused on every later draw.
     */
    private val oneColorWithMask by lazy {
        ColorUtils.compositeColors(maskColor, oneColor)
    }
    private val twoColor by lazy {
        ContextCompat.getColor(context, R.color.two)
    }
    private val twoColorWithMask by lazy {
        ColorUtils.compositeColors(maskColor, twoColor)
    }
    private val downBeatColor by lazy {
        ContextCompat.getColor(context, R.color.down_beat)
    }
    private val downBeatColorWithMask by lazy {
        ColorUtils.compositeColors(maskColor, downBeatColor)
    }
    private val operationColor by lazy {
        ContextCompat.getColor(context, R.color.operation)
    }
    private val operationColorWithMask by lazy {
        ColorUtils.compositeColors(maskColor, operationColor)
    }

    /**
     * Holds scale-pulse animators keyed by beat position. An entry is added in startBeatAnimation,
     * and the end and cancel listeners' onFinished removes it.
     */
    private val beatAnimators = HashMap<BeatIndex, ValueAnimator>()
    /**
     * This single instance is overwritten for each lookup in drawBeat, so it must never be stored
     * as a map key itself.
     */
    private val beatIndex = BeatIndex(0, 0)

    /**
     * Shared by every draw method. Style, width, color and alpha are overwritten for each item, so
     * each item must set everything it needs before drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.strokeWidth = strokeWidth
        it.strokeCap = Paint.Cap.ROUND //线头是圆角
    }
    private val gestureDetector = GestureDetector(context, MetronomeTapListener(this))
    /**
     * Drives layout transitions. onDraw and updatePosition interpolate with its animatedFraction
     * (0 to 1) only while it is running; once it stops, every item snaps to its final position.
     */
    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        .also {
            it.addUpdateListener(
                MultiTargetAnimatorUpdateListener(this, 2)
            )
        }

    lateinit var animatorPool: AnimatorPool

    @JvmField
    var beats: BeatLayout? = null

    private var translationX = 0f
    private var translationY = 0f

    private var currentX = 0f
    private var currentY = 0f

    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * Canvas offset at the start of a transition. The getters below negate it, and a null value
     * counts as zero.
     */
    var previousTranslation: PointF? = null

    private val previousTranslationX: Float
        get() = -(previousTranslation?.x ?: 0f)

    private val previousTranslationY: Float
        get() = -(previousTranslation?.y ?: 0f)

    /**
     * Sets currentX and currentY, and also the paint alpha while the transition runs. The position
     * is interpolated from previousCenter to center, or jumps straight to center when there is no
     * previousCenter: from (0,0) to (100,40) at fraction 0.25 gives (25,10). Added items fade in
     * (fraction 0.5 gives alpha 127), removed items fade out (0.25 gives 191), and updated items
     * stay opaque. When the animator is idle, alpha is left as the color set it.
     */
    fun updatePosition(change: GridChange) {
        if (animator.isRunning) {
            when (change.updateType) {
                UpdateType.Update -> {
                    currentX = change.previousCenter?.run {
                        x + (change.center.x - x) * animator.animatedFraction
                    } ?: change.center.x
                    currentY = change.previousCenter?.run {
                        y + (change.center.y - y) * animator.animatedFraction
                    } ?: change.center.y

                    paint.alpha = 255
                }
                UpdateType.Add -> {
                    currentX = change.previousCenter?.run {
                        x + (change.center.x - x) * animator.animatedFraction
                    } ?: change.center.x
                    currentY = change.previousCenter?.run {
                        y + (change.center.y - y) * animator.animatedFraction
                    } ?: change.center.y

                    paint.alpha = (255 * animator.animatedFraction).toInt()
                }
                UpdateType.Remove -> {
                    // Only a Row slide with rowIndex -3, or any Row line, keeps moving while it
                    // fades out. Every other removed item fades out in place at its center.
                    if (change is GridChange.Slide.Row && change.rowIndex == -3 || change is GridChange.Line.Row) {
                        currentX = change.previousCenter?.run {
                            x + (change.center.x - x) * animator.animatedFraction
                        } ?: change.center.x
                        currentY = change.previousCenter?.run {
                            y + (change.center.y - y) * animator.animatedFraction
                        } ?: change.center.y
                    } else {
                        currentX = change.center.x
                        currentY = change.center.y
                    }
                    paint.alpha = (255 * (1 - animator.animatedFraction)).toInt()
                }
            }
        } else {
            currentX = change.center.x
            currentY = change.center.y
        }
    }

    /**
     * Draws a plus sign operationLength across, centered on the item's position. A removed cross
     * is drawn only while the transition runs, so it can fade out, and disappears once the
     * transition stops.
     */
    fun drawCross(canvas: Canvas, slide: GridChange.Slide) {
        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = operationStrokeWidth
            color = if (showMaskColor) operationColorWithMask else operationColor
        }
        currentX = slide.center.x
        currentY = slide.center.y
        updatePosition(slide)
        if (animator.isRunning || !slide.isRemove) {
            canvas.drawLine(
                currentX - operationLength / 2,
                currentY,
                currentX + operationLength / 2,
                currentY,
                paint
            )
            canvas.drawLine(
                currentX,
                currentY - operationLength / 2,
                currentX,
                currentY + operationLength / 2,
                paint
            )
        }
    }

    /**
     * Set by the beat type in drawBeat and read later in the same call, so it means nothing
     * between calls.
     */
    private var drawBorder = false

    /**
     * The beat type picks the fill color and whether an inner border is drawn. Strong2 uses the
     * same fill as Weak, and Weak2 uses oneColor; both add a border.
     */
    fun drawBeat(canvas: Canvas, beat: GridChange.Beat) {
        paint.strokeWidth = strokeWidth

        when (beat.beatType) {
            //第一类，根据颜色区分第一拍与非第一拍
            BeatType.Strong -> {
                drawBorder = false
                paint.color = if (showMaskColor) downBeatColorWithMask else downBeatColor
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            //第一类，根据颜色区分第一拍与非第一拍
            BeatType.Weak -> {
                drawBorder = false
                paint.color = if (showMaskColor) twoColorWithMask else twoColor
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            //第二类，根据颜色和边框区分第一拍与非第一拍
            BeatType.Strong2 -> {
                drawBorder = true
                paint.color = if (showMaskColor) twoColorWithMask else twoColor
                paint.style = Paint.Style.FILL_AND_STROKE
            }
            //第二类，根据颜色和边框区分第一拍与非第一拍
            BeatType.Weak2 -> {
                drawBorder = true
                paint.color = if (showMaskColor) oneColorWithMask else oneColor
                paint.style = Paint.Style.FILL_AND_STROKE
            }
        }
        updatePosition(beat)

        beatIndex.apply {
            columnIndex = beat.columnIndex
            rowIndex = beat.rowIndex
        }.let {
            // A running pulse scales the circle about its own center from 1 to 1.8 and back to 1.
            // With no pulse, the beat is drawn at normal size.
            beatAnimators[it]?.let { animator ->
                scaleX = animator.animatedValue as Float
                scaleY = animator.animatedValue as Float
            } ?: let {
                scaleX = 1f
                scaleY = 1f
            }
        }

        canvas.withScale(scaleX, scaleY, currentX, currentY) {
            if (animator.isRunning || !beat.isRemove) {
                drawCircle(currentX, currentY, beatsDataFactory.beatRadius, paint)
                if (drawBorder) {
                    // The border is black with the fill's current alpha, so it fades together with
                    // the circle during add or remove transitions. Its radius is reduced by
                    // strokeWidth so the thin ring sits inside the filled edge.
                    paint.color = ColorUtils.setAlphaComponent(
                        Color.BLACK,
                        paint.alpha
                    )
                    if (showMaskColor) {
                        paint.color = ColorUtils.compositeColors(maskColor, paint.color)
                    }
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = thinStrokeWidth
                    drawCircle(
                        currentX,
                        currentY,
                        beatsDataFactory.beatRadius - strokeWidth,
                        paint
                    )
                }
            }
        }
    }

    /**
     * Draws one horizontal dash, operationLength long, at the item's position. A removed line
     * stops being drawn once its transition ends.
     */
    fun drawHorizontalLine(canvas: Canvas, change: GridChange) {
        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = operationStrokeWidth
            color = if (showMaskColor) operationColorWithMask else operationColor
        }
        updatePosition(change)
        if (animator.isRunning || !change.isRemove) {
            canvas.drawLine(
                currentX - operationLength / 2,
                currentY,
                currentX + operationLength / 2,
                currentY,
                paint
            )
        }
    }

    /**
     * Called before each item so that one item's style and color do not carry over to the next.
     * Each draw method then overrides whatever it uses.
     */
    fun resetPaint() {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = ColorUtils.setAlphaComponent(Color.BLUE, 100)
    }

    lateinit var beatsDataFactory: BeatsDataFactory
    /**
     * Starts a scale pulse for one beat, reusing an animator from the pool or creating a new one.
     * Existing listeners are cleared first because a pooled animator may still hold listeners from
     * its last use. The end and cancel listeners each receive onFinished, the pool and the
     * animator. The duration is the total duration divided by the number of beats in that column,
     * clamped to 200..300 ms: 2000 over 4 beats gives 500, clamped to 300. A missing column gives
     * 0, which is raised to 200.
     */
    fun startBeatAnimation(beatIndex: BeatIndex, metronome: Metronome) {
        val pool = animatorPool
        val onFinished: () -> Unit = {
            beatAnimators.remove(beatIndex)
        }
        // 优先复用池中的动画
        val beatAnimator = if (pool.animators.isEmpty()) {
            ValueAnimator.ofFloat(1f, 1.8f, 1f)
        } else {
            pool.animators.pop()
        }
        beatAnimator.removeAllListeners()
        beatAnimator.removeAllUpdateListeners()
        beatAnimator.addListener(AnimatorEndListener(onFinished, pool, beatAnimator))
        beatAnimator.addListener(AnimatorCancelListener(onFinished, pool, beatAnimator))
        val beats = metronome.source.typeData.getOrNull(beatIndex.columnIndex)
        val beatDuration = if (beats == null) 0L else metronome.source.totalDuration / beats.size
        beatAnimator.duration = beatDuration.coerceAtLeast(200L).coerceAtMost(300L)
        beatAnimator.addUpdateListener(ViewAnimationUpdateListener(this@MetronomeView, 0))
        beatAnimator.start()
        // Stored after start so drawBeat can find it on the next frame. It replaces any earlier
        // entry under an equal key.
        beatAnimators[beatIndex] = beatAnimator
    }

    @JvmField
    var animatorListener: Animator.AnimatorListener? = null

    var onSingleTapUpListener: ((Float, Float) -> Unit)? = null
    private var animatorUpdateListener: ((x: Float, y: Float) -> Unit)? = null

    fun setAnimatorUpdateListener(animatorUpdateListener: (x: Float, y: Float) -> Unit) {
        this.animatorUpdateListener = animatorUpdateListener
    }

    /**
     * Nothing is drawn without a layout. During a transition, the canvas offset is interpolated
     * from the negated previousTranslation to the negated layout origin: previous (10,20) and
     * origin (50,60) at fraction 0.5 give (-30,-40). When idle, the offset is simply the negated
     * origin. On each animated frame, the listener set through setAnimatorUpdateListener receives
     * the offset.
     */
    override fun onDraw(canvas: Canvas) {
        beats?.apply {
            if (animator.isRunning) {
                translationX = previousTranslationX + ((-origin.x) - previousTranslationX) *
                        animator.animatedFraction
                translationY = previousTranslationY + ((-origin.y) - previousTranslationY) *
                        animator.animatedFraction
            } else {
                translationX = -origin.x
                translationY = -origin.y

            }
        } ?: let {
            return
        }

        if (animator.isRunning) {
            animatorUpdateListener?.invoke(translationX, translationY)
        }
        canvas.withTranslation(translationX, translationY) {
            // Items are drawn in list order, so later changes paint over earlier ones.
            beats?.changes?.forEach {
                when (it) {
                    is GridChange.Beat -> {
                        resetPaint()
                        drawBeat(canvas = this, beat = it)
                    }

                    is GridChange.Line -> {
                        resetPaint()
                        drawHorizontalLine(canvas = this, change = it)
                    }

                    is GridChange.Slide -> {
                        resetPaint()
                        drawCross(canvas = this, slide = it)
                    }
                }
            }
        }
    }

    /**
     * Asks for the layout's bounds as its size, limited by the parent's constraints through
     * resolveSize. With no layout, it asks for 0 by 0.
     */
    override fun onMeasure(width: Int, height: Int) {
        val wSize = this.beats?.bounds?.width()?.toInt() ?: 0
        val hSize = this.beats?.bounds?.height()?.toInt() ?: 0
        val wSpec = View.resolveSize(wSize, width)
        val hSpec = View.resolveSize(hSize, height)

        setMeasuredDimension(wSpec, hSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent) = performClick().run {
        gestureDetector.onTouchEvent(e)
    }
}

package grid.change

import android.graphics.PointF
import android.graphics.RectF

/**
 * The laid-out beat grid as BeatsDataFactory.buildLayout returns it.
 * @param changes every cell and edge control, drawn in this order
 * @param positions the same elements keyed by column, then row (negative keys are the edge controls)
 * @param bounds the padded bounds clamped to the view
 * @param originBounds the padded bounds before clamping
 * @param promoteBounds originBounds moved to start at no negative coordinate
 * @param origin how far the drawing is shifted; taps are shifted back by it
 */
data class BeatLayout(
    val changes: List<GridChange>,
    val positions: HashMap<Int, HashMap<Int, GridChange>>,
    val bounds: RectF,
    val originBounds: RectF,
    val promoteBounds: RectF,
    val origin: PointF,
)

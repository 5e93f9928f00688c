/*
 * Holds three Float sizes for drawing a thumbnail circle and its borders.
 */
package app.data

data class DrawSpec(
    val thumbnailCircleRadius: Float,
    val thumbnailCircleBorderWidth: Float,
    val thumbnailBlackCircleStrokeWidth: Float,
)

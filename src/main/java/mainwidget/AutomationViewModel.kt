/*
 * Holds four selected indices, a description, and four integer lists for the start, end, increment
 * and wait wheels.
 */
package mainwidget

data class AutomationViewModel(
    val startIndex: Int,
    val endIndex: Int,
    val incrementIndex: Int,
    val waitIndex: Int,
    val description: CharSequence,
    val startBpmWheelData: List<Int>,
    val endBpmWheelData: List<Int>,
    val incrementBpmWheelData: List<Int>,
    val waitWheelData: List<Int>,
)

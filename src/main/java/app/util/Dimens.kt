package app.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * Density-independent pixels to pixels, with the display metrics of the system. The one helper
 * behind every spelling the code uses: `8.dp`, `8.dpToPx()` and `dpToPx(8)`.
 */
val Int.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

@JvmName("intDpToPx")
fun Int.dpToPx(): Float = dp

fun dpToPx(value: Int): Float = value.dp

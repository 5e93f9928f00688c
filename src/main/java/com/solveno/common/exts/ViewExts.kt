package com.solveno.common.exts

import android.view.View
import app.ui.click.DebouncedClickListener

fun View.safeClick(
    intervalMillis: Long = 250,
    onClick: (View) -> Unit
) {
    // Replaces any existing click listener on the view.
    setOnClickListener(DebouncedClickListener(intervalMillis) { view ->
        onClick(view)
    })
}

/**
 * The name every caller uses: a click that runs at most once per 250 ms.
 */
fun View.setSafeClick(onClick: (View) -> Unit) = safeClick(onClick = onClick)

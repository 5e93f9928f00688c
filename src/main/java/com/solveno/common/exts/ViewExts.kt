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

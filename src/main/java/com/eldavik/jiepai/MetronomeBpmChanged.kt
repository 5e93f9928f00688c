/*
 * Sets the metronome source's bpm; does nothing when metronome or source is null.
 */
package com.eldavik.jiepai

fun onMetronomeBpmChanged(
    model: MainViewModel,
    bpm: Int
) {
    model.metronome?.source?.bpm = bpm
}

/*
 * Maps a beat preset to its bpm value as an androidx Function.
 */
package com.eldavik.jiepai

import androidx.arch.core.util.Function
import com.eldavik.jiepai.data.model.BeatPresetEntity

class BpmMapper : Function<BeatPresetEntity, Int> {
    override fun apply(t: BeatPresetEntity): Int {
        return t.bpm
    }
}

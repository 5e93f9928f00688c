package com.eldavik.jiepai

import androidx.arch.core.util.Function
import com.eldavik.jiepai.data.model.BeatPresetEntity

/**
 * Display name of a preset; createTime also serves as its id.
 */
class NameMapper : Function<BeatPresetEntity, String> {
    // The entry with createTime 1 is shown without a name
    override fun apply(t: BeatPresetEntity): String {
        return if (t.createTime == 1L) {
            ""
        } else {
            t.name
        }
    }
}

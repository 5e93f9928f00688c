/*
 * Makes the given preset the current beat in memory and refreshes its entry in the preset list.
 */
package com.eldavik.jiepai

import com.eldavik.jiepai.data.model.BeatPresetEntity

class AudioChangedStateAction(
    private val viewModel: MainViewModel,
    private val entity: BeatPresetEntity
) {
    suspend operator fun invoke() {
        viewModel.currentBeatLiveData.value = entity
        viewModel.updatePresetItem(entity)
    }
}

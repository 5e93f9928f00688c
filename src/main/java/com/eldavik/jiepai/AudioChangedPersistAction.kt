package com.eldavik.jiepai

import com.eldavik.jiepai.data.model.BeatPresetEntity

class AudioChangedPersistAction(
    private val viewModel: MainViewModel,
    private val entity: BeatPresetEntity
) {
    suspend operator fun invoke() {
        // Writes to storage only; in-memory state is left to AudioChangedStateAction.
        viewModel.beatPresetDataSource.updateItem(entity)
    }
}

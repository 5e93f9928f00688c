/*
 * Clamps the BPM to 10..600 (700 becomes 600) and writes it to the current preset in memory, the
 * list and storage; without a current preset nothing happens.
 */
package com.eldavik.jiepai

class BpmChangedAction(private val bpm: Int, private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        val normalizedBpm = bpm.coerceIn(10, 600)
        val entity = viewModel.getCurrentBeatPreset() ?: return
        val updated = entity.copy(bpm = normalizedBpm)
        viewModel.currentBeatLiveData.value = updated
        viewModel.updatePresetItem(updated, viewModel.getSelectedBeatId())
        viewModel.beatPresetDataSource.updateItem(updated)
    }
}

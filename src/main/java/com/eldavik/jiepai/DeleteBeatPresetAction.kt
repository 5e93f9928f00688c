/*
 * Deletes a preset from storage by its createTime, then from the in-memory list, and rebuilds the
 * preset models. If it was the selected preset, the first rebuilt item becomes selected.
 */
package com.eldavik.jiepai

import com.eldavik.jiepai.data.model.BeatPresetEntity

class DeleteBeatPresetAction(
    private val entity: BeatPresetEntity,
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        // Checked before deleting, while the selected id can still match this entity.
        val deleteCurrent = entity.createTime == viewModel.getSelectedBeatId()
        if (viewModel.beatPresetDataSource.deleteItem(entity.createTime)) {
            if (viewModel.presetBeatList.remove(entity)) {
                val presetItems =
                    viewModel.updatePresetModelList(
                        viewModel.presetBeatList,
                        viewModel.getSelectedBeatId()
                    )
                if (deleteCurrent) {
                    viewModel.selectedBeat(presetItems.first())
                }
            }
        }
    }
}

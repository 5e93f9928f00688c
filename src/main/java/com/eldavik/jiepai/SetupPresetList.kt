package com.eldavik.jiepai

/**
 * Updates the preset model list of the ViewModel from its [MainViewModel.presetBeatList].
 */
fun setupPresetList(
    model: MainViewModel,
    selectedId: Long
) {
    // The list passed is the ViewModel's own presetBeatList, so it must be filled beforehand.
    model.updatePresetModelList(model.presetBeatList, selectedId)
}

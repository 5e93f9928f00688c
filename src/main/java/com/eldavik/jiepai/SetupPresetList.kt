package com.eldavik.jiepai

/**
 * Updates the preset model list of the ViewModel from its [MainViewModel.presetBeatList].
 */
fun setupBeatDataStep2(
    model: MainViewModel,
    shouldPlay: Long
) {
    // The list passed is the ViewModel's own presetBeatList, so it must be filled beforehand.
    model.updatePresetModelList(model.presetBeatList, shouldPlay)
}

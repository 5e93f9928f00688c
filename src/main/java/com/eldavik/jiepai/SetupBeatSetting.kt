package com.eldavik.jiepai

/**
 * Updates the beat settings of the ViewModel, leaving the second argument at its default.
 */
suspend fun setupBeatSetting(
    model: MainViewModel,
    selectedId: Long
) {
    // Because this is declared suspend, it can only be called from a coroutine or another suspend
    // function.
    model.updateBeatSettingViewModel(selectedId)
}

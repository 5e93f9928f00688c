/*
 * Saves the order of presets after the list changes. Each preset or beat item is paired with its
 * creation time and its list index, and all pairs are sent to the data source in one
 * updatePositions call.
 */
package com.eldavik.jiepai

import presets.PresetItem

suspend fun onPresetsPositionChanged(
    presets: List<PresetItem>,
    model: MainViewModel
) {
    // Pairs each preset's creation time with its new position in the list
    val positions = mutableListOf<Pair<Long, Int>>()
    // The index counts items of every kind, so skipped items leave gaps in the stored positions.
    presets.forEachIndexed { index, presetItem ->
        when (presetItem) {
            is PresetItem.PresetEntityItem -> {
                positions.add(Pair(presetItem.entity.createTime, index))
            }
            is PresetItem.BeatItem -> {
                positions.add(Pair(presetItem.entity.createTime, index))
            }
            else -> {}
        }
    }
    model.beatPresetDataSource.updatePositions(positions)
}

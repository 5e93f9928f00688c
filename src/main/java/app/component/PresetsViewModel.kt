/*
 * Immutable pairing of a PresetItem list with the selected beat id.
 */
package app.component

import presets.PresetItem

data class PresetsViewModel (
    val data: List<PresetItem>,
    val selectedBeatId: Long,
)

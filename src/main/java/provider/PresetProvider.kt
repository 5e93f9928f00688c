package provider

import com.eldavik.jiepai.ui.main.widget.presets.provider.BeatProvider

/**
 * Row provider for the "None" entry (PresetEntityItem, view type 1): the preset row without a
 * thumbnail, drag or delete.
 */
class PresetProvider(
    selectedId: Long,
    onPresetClick: ((Int) -> Unit)?,
    onDeleteClick: ((Int) -> Unit)?,
    onRenameClick: ((Int) -> Unit)?
) : BeatProvider(selectedId, onPresetClick, onDeleteClick, onRenameClick, null) {
    override val itemViewType: Int
        get() = 1
}

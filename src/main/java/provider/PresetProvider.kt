package provider

import com.eldavik.jiepai.ui.main.widget.presets.provider.BeatProvider

/**
 * Row provider for the "None" entry (PresetEntityItem, view type 1): the preset row without a
 * thumbnail, drag or delete.
 */
class PresetProvider(
    selectedId: Long,
    onEditClick: ((Int) -> Unit)?,
    onPlayClick: ((Int) -> Unit)?,
    onNameClick: ((Int) -> Unit)?
) : BeatProvider(selectedId, onEditClick, onPlayClick, onNameClick, null) {
    override val itemViewType: Int
        get() = 1
}

package provider

import com.eldavik.jiepai.ui.main.widget.presets.provider.BeatProvider

/**
 * Row provider for the "add" tile (PlaceholderItem, view type 3).
 */
class PlaceholderProvider(
    selectedId: Long,
    onPresetClick: ((Int) -> Unit)?,
    onDeleteClick: ((Int) -> Unit)?,
    onRenameClick: ((Int) -> Unit)?
) : BeatProvider(selectedId, onPresetClick, onDeleteClick, onRenameClick, null) {
    override val itemViewType: Int
        get() = 3
}

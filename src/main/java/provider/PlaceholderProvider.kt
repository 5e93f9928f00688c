package provider

import com.eldavik.jiepai.ui.main.widget.presets.provider.BeatProvider

/**
 * Row provider for the "add" tile (PlaceholderItem, view type 3).
 */
class PlaceholderProvider(
    selectedId: Long,
    onEditClick: ((Int) -> Unit)?,
    onPlayClick: ((Int) -> Unit)?,
    onNameClick: ((Int) -> Unit)?
) : BeatProvider(selectedId, onEditClick, onPlayClick, onNameClick, null) {
    override val itemViewType: Int
        get() = 3
}

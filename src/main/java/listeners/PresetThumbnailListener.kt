package listeners

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldavik.jiepai.ui.main.widget.BeatThumbnailView
import com.eldavik.jiepai.ui.main.widget.presets.provider.BeatProvider
import presets.PresetItem

/**
 * Touches on a row's thumbnail: the touch-down is taken so the tap can follow, and a tap reports
 * the row (select a preset or "None", or open the name dialog for the "add" tile).
 */
class PresetThumbnailListener(
    private val provider: BeatProvider,
    private val item: PresetItem,
    private val holder: BaseViewHolder
) : BeatThumbnailView.OnBeatEventListener {
    override fun onTouchDown(): Boolean = true

    override fun onTap(): Boolean {
        // The position is read at tap time, so it follows rows moved after binding.
        provider.onPresetClick?.invoke(holder.adapterPosition)
        return true
    }
}

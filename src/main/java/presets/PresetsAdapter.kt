/*
 * Multi-type RecyclerView adapter for presets. getItemType routes each PresetItem by its viewType
 * to one of three providers registered in init, and a DiffUtil callback supplies partial-update
 * payloads. During long-press drags, the touch callback reorders data in place and marks it dirty.
 * When the drag ends, the new order is reported once through onChanged. The selected preset id is
 * kept here and pushed to every provider, and only the previously selected row and the newly
 * selected row are redrawn.
 */
package presets

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.eldavik.jiepai.ui.main.widget.presets.provider.BeatProvider
import com.eldavik.jiepai.ui.main.widget.presets.provider.CHANGE_PAYLOAD_BEATS
import com.eldavik.jiepai.ui.main.widget.presets.provider.CHANGE_PAYLOAD_ROTATION
import com.eldavik.jiepai.ui.main.widget.presets.provider.CHANGE_PAYLOAD_SELECTION
import com.eldavik.jiepai.ui.main.widget.presets.provider.CHANGE_PAYLOAD_TITLE
import com.eldavik.jiepai.ui.main.widget.presets.provider.CHANGE_PAYLOAD_TITLE_AND_BEATS
import app.logging.Logger
import provider.PlaceholderProvider
import provider.PresetProvider
import java.util.Collections

// 图表 RecyclerView 适配器，使用 BaseProviderMultiAdapter 多类型适配器实现
// 会创建 BeatProvider 和 PresetProvider 并添加，为了实现拖拽排序，创建 ItemTouchCallback 
class PresetsAdapter(private var presetId: Long,
    onPresetClick: (position: Int) -> Unit, onDeleteClick: (position: Int) -> Unit,
    onRenameClick: (position: Int) -> Unit, onChanged: ((List<PresetItem>) -> Unit)?) :
    BaseProviderMultiAdapter<PresetItem>() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView)
        // Drag handling is attached to whichever RecyclerView displays this adapter.
        touchHelper.attachToRecyclerView(recyclerView)
    }

    fun setEditMode(isEditMode: Boolean)
    {
        beatProvider.isEditMode = isEditMode
        // Every row is notified with the rotation payload, so providers can do a partial bind for
        // edit mode instead of a full rebind.
        notifyItemRangeChanged(0, data.size, CHANGE_PAYLOAD_ROTATION)
    }

    /**
     * Set by each move and cleared when the drag ends, so onChanged fires at most once per drag
     * and only if the order actually changed.
     */
    private var dirty = false

    private val touchCallback =
        ItemTouchCallback(object : ItemTouchCallback.ItemTouchListener {
            override fun onSwipeStart()
            {
            }

            override fun onSwipeEnd()
            {
            }

            override fun onDragStart()
            {
            }

            override fun onDragEnd()
            {
                if (dirty)
                {
                    dirty = false
                    // Passes the live data list, which is already in its reordered state.
                    onChanged?.invoke(data)
                }
            }

            override fun onItemMove(fromPosition: Int, toPosition: Int) : Boolean {
                Logger.tag("onItemMove")
                Logger.log("fromPosition: $fromPosition, toPosition: $toPosition")
                // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4). The dragged item lands at index
                // 4 and the items between shift up by one.
                if (fromPosition < toPosition)
                {
                    for (i in fromPosition until toPosition)
                    {
                        Collections.swap(this@PresetsAdapter.data, i, i + 1)
                    }
                }
                else if (toPosition + 1 <= fromPosition)
                {
                    // Moving from 4 to 1 swaps (4,3), (3,2) and (2,1). When from equals to,
                    // neither loop runs and the list is unchanged.
                    for (i in fromPosition downTo toPosition + 1)
                    {
                        Collections.swap(this@PresetsAdapter.data, i, i - 1)
                    }
                }
                // The data is already reordered in place, so a move notification is enough and no
                // diff is needed.
                notifyItemMoved(fromPosition, toPosition)
                dirty = true
                return true
            }

            // The callback is built with swipe left at its default of disabled, so this only logs.
            override fun onItemDismiss(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                Logger.tag("onItemDismiss")
                Logger.log("posi: $position")
            }

        })

    private val touchHelper = ItemTouchHelper(touchCallback)

    fun setPresetId(presetId: Long)
    {
        val oldId = this.presetId
        // An unchanged id returns early, so no rows are redrawn.
        if (oldId == presetId) return
        this.presetId = presetId
        beatProvider.selectedId = presetId
        presetProvider.selectedId = presetId
        placeholderProvider.selectedId = presetId
        // The old row and the new row are found by id. An id missing from the list yields -1, and
        // that row is skipped.
        data.indexOfLast { it.id == oldId }.let { i ->
            if (i != -1) notifyItemRangeChanged(i, 1, CHANGE_PAYLOAD_SELECTION)
        }
        data.indexOfFirst { it.id == presetId }.let { i ->
            if (i != -1) notifyItemRangeChanged(i, 1, CHANGE_PAYLOAD_SELECTION)
        }
    }

    /**
     * Declared after touchCallback because property initializers run in order and this provider
     * receives the callback. The init block below also needs all three providers to exist.
     */
    private val beatProvider =
        BeatProvider(
            presetId,
            onPresetClick, onDeleteClick, onRenameClick,
            touchCallback
        )
    private val presetProvider =
        PresetProvider(
            presetId,
            onPresetClick, onDeleteClick, onRenameClick
        )
    private val placeholderProvider =
        PlaceholderProvider(
            presetId,
            onPresetClick, onDeleteClick, onRenameClick
        )

    /**
     * The item's own viewType (1, 2 or 3) selects the provider.
     */
    override fun getItemType(data: List<PresetItem>, position: Int): Int = data[position].viewType

    init {
        setDiffCallback(PresetDiffCallback())
        addItemProvider(placeholderProvider)
        addItemProvider(presetProvider)
        addItemProvider(beatProvider)
    }

    class PresetDiffCallback : DiffUtil.ItemCallback<PresetItem>() {
        /**
         * Compares entities only. Any other pairing, such as two placeholders, counts as equal
         * content; DiffUtil asks this only after areItemsTheSame has matched the pair.
         */
        override fun areContentsTheSame(oldItem: PresetItem, newItem: PresetItem) =
            if (oldItem is PresetItem.PresetEntityItem && newItem is PresetItem.PresetEntityItem) {
                oldItem.entity == newItem.entity
            }
            else if (oldItem is PresetItem.BeatItem && newItem is PresetItem.BeatItem)
            {
                oldItem.entity == newItem.entity
            }
            else true
        /**
         * Items match on entity createTime only within the same class, and the placeholder matches
         * only itself. An entity item and a beat item with the same createTime are treated as
         * different items.
         */
        override fun areItemsTheSame(oldItem: PresetItem, newItem: PresetItem) =
            (oldItem is PresetItem.PlaceholderItem && newItem is PresetItem.PlaceholderItem)
            ||
            if (oldItem is PresetItem.PresetEntityItem && newItem is PresetItem.PresetEntityItem) {
                oldItem.entity.createTime == newItem.entity.createTime
            }
            else if (oldItem is PresetItem.BeatItem && newItem is PresetItem.BeatItem)
            {
                oldItem.entity.createTime == newItem.entity.createTime
            }
            else false
        /**
         * Only BeatItem pairs get a payload. A change in name, beatArrayStr or both maps to TITLE,
         * BEATS or TITLE_AND_BEATS. Returning null makes DiffUtil request a full rebind.
         */
        override fun getChangePayload(oldItem: PresetItem, newItem: PresetItem) =
            if (oldItem is PresetItem.BeatItem && newItem is PresetItem.BeatItem)
            {
                if (oldItem.entity.name != newItem.entity.name)
                {
                    if (oldItem.entity.beatArrayStr != newItem.entity.beatArrayStr)
                    {
                        CHANGE_PAYLOAD_TITLE_AND_BEATS
                    }
                    else CHANGE_PAYLOAD_TITLE
                }
                else if (oldItem.entity.beatArrayStr != newItem.entity.beatArrayStr)
                {
                    CHANGE_PAYLOAD_BEATS
                }
                else null
            }
            else null
    }
}

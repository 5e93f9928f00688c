/*
 * Binds rows of a multi-type preset list. The full convert sets the title, drag-indicator icon,
 * thumbnail data and listener, click handlers, selection tint and edit-mode wobble. The payload
 * overload refreshes only the part named by one of the CHANGE_PAYLOAD constants. Selection and
 * wobble read the shared selectedId and isEditMode, so a caller changes them and then notifies the
 * adapter with the matching payload. A map of per-row animators lets the wobble be restarted or
 * cancelled as views are recycled.
 */
package com.eldavik.jiepai.ui.main.widget.presets.provider

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.common.exts.setSafeClick
import com.eldavik.jiepai.R
import com.eldavik.jiepai.ui.main.widget.BeatThumbnailView
import listeners.PresetThumbnailListener
import presets.ItemTouchCallback
import presets.PresetItem

/**
 * The payload convert matches these values; 5 refreshes both title and beats in one rebind.
 */
const val CHANGE_PAYLOAD_SELECTION = 1
const val CHANGE_PAYLOAD_ROTATION = 2
const val CHANGE_PAYLOAD_TITLE = 3
const val CHANGE_PAYLOAD_BEATS = 4
const val CHANGE_PAYLOAD_TITLE_AND_BEATS = 5

/**
 * Row provider for preset items. selectedId and isEditMode are shared by all rows, so a change to
 * either only shows after the affected rows are rebound.
 */
open class BeatProvider(
    var selectedId: Long,
    val onPresetClick: ((Int) -> Unit)?,
    val onDeleteClick: ((Int) -> Unit)?,
    val onRenameClick: ((Int) -> Unit)?,
    val touchCallback: ItemTouchCallback?
) : BaseItemProvider<PresetItem>() {
    /**
     * The adapter routes rows of this view type to this provider.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_preset

    var isEditMode: Boolean = false

    /**
     * Keyed by the row's root view, so a recycled holder finds its own animator. An entry is
     * removed and cancelled when edit mode is off or the row shows a non-beat item.
     */
    private val animators = hashMapOf<View,ObjectAnimator>()

    override fun convert(holder: BaseViewHolder, item: PresetItem) {
        // Each of the three item kinds gets a title: the preset's name, or a string resource for
        // the placeholder and the entity item.
        updateTitle(holder,item)
        when(item){
            is PresetItem.BeatItem -> {
                // Beat rows hide the indicator; the other two kinds show it with different icons.
                holder.setGone(R.id.presets_drag_indicator,true)
            }
            PresetItem.PlaceholderItem -> {
                holder.setGone(R.id.presets_drag_indicator,false)
                holder.setImageResource(R.id.presets_drag_indicator,R.drawable.baseline_add_circle_outline_24)
            }
            is PresetItem.PresetEntityItem -> {
                holder.setGone(R.id.presets_drag_indicator,false)
                holder.setImageResource(R.id.presets_drag_indicator,R.drawable.presets_drag_handler)
            }
        }

        holder.getView<BeatThumbnailView>(R.id.beats_thumbnail).run {
            // The listener is rebuilt on every full bind so it holds the item currently bound to
            // this holder.
            eventListener = PresetThumbnailListener(this@BeatProvider, item, holder)
            if(item is PresetItem.BeatItem){
                updateBeats(item.points,item.drawSpec)
            }

        }
        if(item is PresetItem.BeatItem) {
            // icon that is only shown while isEditMode
            holder.getView<View>(R.id.close_button).setSafeClick {
                // The position is read when the click happens, not at bind time, so it stays
                // correct after rows move.
                onDeleteClick?.invoke(holder.adapterPosition)
            }
            holder.getView<View>(R.id.preset_title).setSafeClick {
                // The title is clickable in every mode, but renaming only happens while isEditMode
                // is true.
                if (isEditMode) {
                    onRenameClick?.invoke(holder.adapterPosition)
                }
            }
        }

        updateSelection(holder,item)

        updateRotation(holder,item)
    }

    /**
     * Only the first payload in the list is read. An empty list binds nothing here.
     */
    override fun convert(holder: BaseViewHolder, item: PresetItem, payloads: List<Any>) {
        payloads.firstOrNull()?.let {
            when (it) {
                CHANGE_PAYLOAD_SELECTION -> {
                    updateSelection(holder, item)
                }
                CHANGE_PAYLOAD_ROTATION -> {
                    updateRotation(holder, item)
                }
                CHANGE_PAYLOAD_TITLE_AND_BEATS -> {
                    updateTitle(holder, item)
                    if (item is PresetItem.BeatItem) {
                        holder.getView<BeatThumbnailView>(R.id.beats_thumbnail).run {
                            updateBeats(item.points, item.drawSpec)
                        }
                    }
                }
                CHANGE_PAYLOAD_TITLE -> {
                    updateTitle(holder,item)
                }
                CHANGE_PAYLOAD_BEATS -> {
                    if(item is PresetItem.BeatItem) {
                        holder.getView<BeatThumbnailView>(R.id.beats_thumbnail).run {
                            updateBeats(item.points, item.drawSpec)
                        }
                    }
                }
            }
        }
    }

    private fun updateRotation(holder: BaseViewHolder, item: PresetItem) {
        val iconView = holder.getView<ImageView>(R.id.close_button)
        // A recycled view that last showed a wobbling beat row must be stopped and straightened
        // before it shows a placeholder or entity item.
        if (item !is PresetItem.BeatItem) {
            iconView.isVisible = false
            animators.remove(holder.itemView)?.cancel()
            holder.itemView.rotation = 0f
        } else {
            iconView.isVisible = isEditMode
            // The delays stagger the wobble down the list: position 4 waits 4 × 30 = 120 ms before
            // starting.
            val delay = holder.adapterPosition * 30L
            if (isEditMode) {
                // The same animator is reused on each rebind and started again with fresh
                // settings.
                val animator = animators.getOrPut(holder.itemView){
                    // Swings between -2 and 2 degrees. With REVERSE and 150 ms per pass, one full
                    // back-and-forth takes 300 ms.
                    ObjectAnimator.ofFloat(holder.itemView, "rotation", -2f, 2f)
                }
                animator.let {
                    it.repeatCount = ObjectAnimator.INFINITE
                    it.repeatMode = ObjectAnimator.REVERSE
                    it.startDelay = delay
                    it.duration = 150L
                    it.start()
                }

            } else {
                // Cancelling leaves the view at whatever angle it had reached, so the rotation is
                // reset to 0 by hand.
                animators.remove(holder.itemView)?.cancel()
                holder.itemView.rotation = 0f
            }
        }
    }

    private fun updateTitle(holder: BaseViewHolder, item: PresetItem){
        val title = when(item){
            is PresetItem.BeatItem ->{
                item.entity.name
            }
            is PresetItem.PlaceholderItem->{
                context.getString(R.string.preset_add)
            }
            is PresetItem.PresetEntityItem->{
                context.getString(R.string.preset_none)
            }
        }

        holder.setText(R.id.preset_title, title)
    }

    private fun updateSelection(holder: BaseViewHolder, item: PresetItem) {
        // A row counts as selected only when its id equals selectedId. The thumbnail's selected
        // state and the indicator tint follow that match.
        val selected = item.id == selectedId
        holder.getView<View>(R.id.beats_thumbnail).isSelected = selected
        val indicatorColor = if (selected) {
            ContextCompat.getColor(context, R.color.pink_primary_default)
        } else {
            ContextCompat.getColor(context, R.color.white_alpha_25)
        }
        holder.getView<ImageView>(R.id.presets_drag_indicator).imageTintList = ColorStateList.valueOf(
            indicatorColor)
    }


}

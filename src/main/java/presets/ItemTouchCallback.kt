package presets

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

// 图表适配器使用的拖拽/侧滑回调，创建后传入到BeatProvider中，以实现拖拽排序
class ItemTouchCallback(
    private val listener: ItemTouchListener,

    private var dragEnabled: Boolean = true,

    private var swipeEnabled: Boolean = false
) : ItemTouchHelper.Callback() {
    /**
     * Holds the previous state. onSelectedChanged decides which listener call to make from it, not
     * from newState, when a gesture ends.
     */
    private var actionState: Int = ItemTouchHelper.ACTION_STATE_IDLE

    interface ItemTouchListener {
        // 回调接口，有六个回调方法
        // 滑动开始 回调
        fun onSwipeStart()

        // 滑动结束 回调
        fun onSwipeEnd()

        // 拖拽开始 回调
        fun onDragStart()

        // 拖拽结束 回调
        fun onDragEnd()

        // Called when an item has been moved from a position to another.
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

        // Called when an item has been dismissed by a swipe.
        fun onItemDismiss(viewHolder: RecyclerView.ViewHolder?, position: Int)
    }

    /**
     * Adds 3 dp around the dragged view when looking for drop targets.
     */
    override fun getBoundingBoxMargin(): Int = dpToPx(3).toInt()

    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag flags allow START and END only. The swipe flag allows DOWN only.
        // Only saved presets (view type 2) can be dragged; "None" and "add" stay in place.
        if (viewHolder.itemViewType != 2) return 0
        return makeMovementFlags(ItemTouchHelper.START or ItemTouchHelper.END, ItemTouchHelper.DOWN)
    }

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Only rows of view type 2 (BeatItem) accept a drop. Other targets refuse the move.
        if (target.itemViewType != 2) return false
        listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        listener.onItemDismiss(viewHolder, viewHolder.adapterPosition)

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // Half the view must be dragged before a swipe counts.
        return 0.5f
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, newState: Int) {
        // A null holder means the gesture ended. The state just left picks the callback.
        if (viewHolder == null) {
            if (this.actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                listener.onDragEnd()
            } else if (this.actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                listener.onSwipeEnd()
            }
        } else {
            // A new gesture: the state it starts picks the callback.
            if (newState == ItemTouchHelper.ACTION_STATE_DRAG) {
                listener.onDragStart()
            } else if (newState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                listener.onSwipeStart()
            }
        }

        // Must come after the dispatch above, or the previous state would be lost.
        this.actionState = newState
    }
}

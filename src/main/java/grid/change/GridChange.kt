/*
 * Models one pending change to a grid's content: a beat cell, a row or column line, or a sliding
 * row or column. Each change carries a center point, a row and column index, an optional previous
 * center and an update type. The subclasses fix or default the indices, so which subclass a change
 * is decides the index values it can hold. previousCenter and updateType are vars, so a change can
 * be updated after it is created.
 */
package grid.change

import android.graphics.PointF
import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.data.model.UpdateType

/**
 * 网格内容的变更
 * @param updateType 变更的类型
 */
sealed class GridChange(
    open val center: PointF,
    open val rowIndex: Int,
    open val columnIndex: Int,
    open var previousCenter: PointF?,
    open var updateType: UpdateType,
) {

    /**
     * Reads the overriding subclass's updateType through dynamic dispatch, so it follows any later
     * reassignment, e.g. setting updateType to Remove makes this true.
     */
    val isRemove
        get() = updateType == UpdateType.Remove

    /**
     * 节奏数据的变更
     */
    data class Beat(
        val beatType: BeatType,
        override val center: PointF,
        override val rowIndex: Int,
        override val columnIndex: Int,
        override var previousCenter: PointF? = null,
        override var updateType: UpdateType = UpdateType.Update,
    ) : GridChange(center, rowIndex, columnIndex, previousCenter, updateType)

    /**
     * Line.Column always passes row 0 and column -2. Line.Row defaults its row to -2, and a row of
     * -4 marks a sentinel. Row's center is a var, so it can move after creation; as data classes,
     * equals and hashCode change with it.
     */
    sealed class Line(
        center: PointF,
        rowIndex: Int,
        columnIndex: Int,
        previousCenter: PointF?,
        updateType: UpdateType
    ) : GridChange(center, rowIndex, columnIndex, previousCenter, updateType) {

        /**
         * 待更新列的中心点数据
         */
        data class Column(
            override val center: PointF,
            override var previousCenter: PointF? = null,
            override var updateType: UpdateType = UpdateType.Update,
        ) : Line(center, 0, -2, previousCenter, updateType)

        /**
         * 待更新行的中心点数据
         */
        data class Row(
            override var center: PointF,
            override val columnIndex: Int,
            override var previousCenter: PointF? = null,
            override var updateType: UpdateType = UpdateType.Update,
            override val rowIndex: Int = -2,
        ) : Line(center, rowIndex, columnIndex, previousCenter, updateType) {
            // 行号为 -4 时表示哨兵行
            val isSentinel get() = rowIndex == -4
        }
    }

    /**
     * Mirrors Line but uses -1 instead of -2, so a slide column is row 0, column -1. Slide.Row has
     * no sentinel check.
     */
    sealed class Slide(
        center: PointF,
        rowIndex: Int,
        columnIndex: Int,
        previousCenter: PointF?,
        updateType: UpdateType
    ) : GridChange(center, rowIndex, columnIndex, previousCenter, updateType) {
        /**
         * 待更新滑动列的中心点数据
         */
        data class Column(
            override val center: PointF,
            override var previousCenter: PointF? = null,
            override var updateType: UpdateType = UpdateType.Update,
        ) : Slide(center, 0, NONE_COLUMNS, previousCenter, updateType)

        /**
         * 待更新滑动行的中心点数据
         */
        data class Row(
            override var center: PointF,
            override val columnIndex: Int,
            override var previousCenter: PointF? = null,
            override var updateType: UpdateType = UpdateType.Update,
            override val rowIndex: Int = NONE_ROWS,
        ) : Slide(center, rowIndex, columnIndex, previousCenter, updateType)

        /**
         * Both are -1, unlike the -2 literals in Line.
         */
        companion object {
            /**
             * [Row] 未指定 [rowIndex] 时的默认值
             */
            const val NONE_ROWS = -1
            /**
             * [Column] 使用的 [columnIndex] 值
             */
            const val NONE_COLUMNS = -1
        }
    }
}

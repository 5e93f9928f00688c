/*
 * Computes screen positions for a grid of beats, one column per inner list, and for the slide and
 * line controls placed around it, plus a smaller beat grid for a preset thumbnail. createLayout
 * fills a map keyed by column and then by row, with beats at non-negative keys and controls at
 * negative keys. It also writes the edge Y values and centerX into this object's fields, then
 * hands the map to buildLayout, which derives padded bounds. The edge fields and view size are
 * shared state, so read them only after createLayout has run. createPreview uses none of that
 * state.
 */
package com.eldavik.jiepai.data

import android.graphics.PointF
import android.graphics.RectF
import app.data.DrawSpec
import app.util.dp
import com.eldavik.jiepai.data.model.BeatPresetEntity
import com.eldavik.jiepai.data.model.BeatType
import grid.change.BeatLayout
import grid.change.GridChange
import presets.PresetItem
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BeatsDataFactory {
    /**
     * Y positions of the control rows above and below the beats, and the midpoint between the
     * first and last columns. All are written by createLayout.
     */
    var topEdgeY = 0f
    var topMarginY = 0f
    var bottomEdgeY = 0f
    var bottomMarginY = 0f
    var centerX = 0f
    /**
     * View size from the latest createLayout call. buildLayout clips bounds against it.
     */
    var viewWidth = 0
    var viewHeight = 0
    val outerPadding = 8.dp
    val innerPadding = 12.dp
    val gapSize = 12.dp
    val beatRadius = 6.dp
    // half the side of a tap target around an element's center
    val hitHalfWidth = innerPadding
    /**
     * Takes columns of beat types, with the outer list running left to right. data must be
     * non-empty, since maxOf throws on an empty list. Rows are spread over calcArraySize, so a
     * column with fewer rows gets wider row gaps. The whole block is centered horizontally and
     * raised by half of bottomSpacingMargin.
     */
    fun createLayout(viewWidth: Int, viewHeight: Int, bottomSpacingMargin: Int, data: List<List<BeatType>>): BeatLayout {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        val gridData = hashMapOf<Int, HashMap<Int, GridChange>>()
        val maxRow = data.maxOf { it.size }
        val columnCount = data.size
        // The gap between columns shrinks as the column count grows
        val columnGap = when {
            columnCount == 10 -> {
                3
            }
            columnCount == 9 -> {
                4
            }
            columnCount == 8 -> {
                8
            }
            columnCount == 7 -> {
                12
            }
            columnCount == 6 -> {
                16
            }
            columnCount == 5 -> {
                20
            }
            columnCount == 4 -> {
                24
            }
            columnCount == 3 || columnCount == 2 -> {
                32
            }
            else -> {
                // This branch also covers a single column and more than ten columns.
                1
            }
        }.dp
        // Total width from the first beat's left edge to the last beat's right edge. For example,
        // 4 columns with 24dp cells and 24dp gaps give 4*24 + 3*24 = 168dp.
        val realBeatSize = beatSpacing * data.size + columnGap * (data.size - 1)
        val originCalcArraySize = maxRow * (beatSpacing + 2.dp)
        // Vertical span given to the rows, capped at a third of the view height. A single-row grid
        // gets zero, so every beat sits on one line.
        val calcArraySize = if (maxRow > 1) min(originCalcArraySize, viewHeight / 3f) else 0f
        val centerXOffset = viewWidth / 2f - realBeatSize / 2f
        val centerYOffset = viewHeight / 2f - calcArraySize / 2f - bottomSpacingMargin / 2f
        val beatsMutableList = mutableListOf<MutableList<GridChange>>()
        repeat(data.size) {
            beatsMutableList.add(mutableListOf())
        }
        // Stays true only if every column has maxRow rows. The grid-wide row controls are added
        // only then.
        var needDrawSlideRow = true
        data.forEachIndexed { columnIndex, list ->
            val rowGapSize = calcArraySize / list.size
            if (list.size != maxRow) {
                needDrawSlideRow = false
            }
            // Adding innerPadding, which is half of beatSpacing, moves from a cell's left edge to
            // its center. In the 4-column example this puts the centers from viewWidth/2 - 72dp to
            // viewWidth/2 + 72dp.
            val xOffset = (beatSpacing + columnGap) * columnIndex + innerPadding + centerXOffset
            list.forEachIndexed { rowIndex, beat ->
                val columnBeats = beatsMutableList[columnIndex]
                val yOffset = rowIndex * rowGapSize + (innerPadding + centerYOffset)
                if (columnIndex == 0 && rowIndex == 0) {
                    // topEdgeY is one cell plus one gap (36dp) above the first beat, and
                    // topMarginY is another 36dp above that.
                    topEdgeY = yOffset - beatSpacing - gapSize
                    topMarginY = topEdgeY - beatSpacing - gapSize
                }
                // Only full-height columns set the bottom edge, and when there are several, the
                // last one wins. The edge lies at least 36dp below the last row.
                if (list.size == maxRow && rowIndex == list.size - 1) {
                    bottomEdgeY = yOffset + max(rowGapSize, beatSpacing + gapSize)
                    bottomMarginY = bottomEdgeY + gapSize + beatSpacing
                }
                val beatChange = GridChange.Beat(beat, PointF(xOffset, yOffset), rowIndex, columnIndex)
                columnBeats.add(beatChange)
                val map = gridData.getOrPut(columnIndex) { HashMap() }
                map[rowIndex] = beatChange
            }
        }
        // centerX is the horizontal middle between the top beats of the first and last columns.
        val firstColumnX = gridData[0]?.get(0)?.center?.x ?: 0f
        val lastColumnX = gridData[data.size - 1]?.get(0)?.center?.x ?: 0f
        centerX = (lastColumnX + firstColumnX) / 2f
        if (data.size > 1) {
            if (needDrawSlideRow) {
                // Negative row keys hold controls. Keys -3 and -4 in column 0 are the grid-wide
                // slide and line rows, centered below and above the grid.
                gridData.getOrPut(0) { HashMap() }.put(-3, GridChange.Slide.Row(PointF(centerX, bottomMarginY), 0, rowIndex = -3))
                if (maxRow > 1) {
                    gridData.getOrPut(0) { HashMap() }.put(-4, GridChange.Line.Row(PointF(centerX, topMarginY), 0, rowIndex = -4))
                }
            }
        }
        // Column key -1 holds the slide column to the right of the last column's top beat. Key -2
        // holds the line column to the left of the first column, and is added only with two or
        // more columns.
        val edgeBeat = beatsMutableList[data.size - 1][0] as? GridChange.Beat
        edgeBeat?.center?.let { center ->
            gridData.getOrPut(-1) { HashMap() }.put(0, GridChange.Slide.Column(PointF(innerPadding * 2f + center.x + gapSize, center.y)))
        }
        if (data.size > 1) {
            val edgeLineBeat = beatsMutableList[0][0] as? GridChange.Beat
            edgeLineBeat?.center?.let { center ->
                gridData.getOrPut(-2) { HashMap() }.put(0, GridChange.Line.Column(PointF(center.x - innerPadding * 2f - gapSize, center.y)))
            }
        }
        // Each column also gets its own slide row at key -1 below it. It gets a line row at key -2
        // above only when it has more than one beat.
        beatsMutableList.forEachIndexed { columnIndex, list ->
            val firstBeat = list.firstOrNull()
            if (firstBeat is GridChange.Beat) {
                val x = firstBeat.center.x
                gridData.getOrPut(columnIndex) { HashMap() }.put(-1, GridChange.Slide.Row(PointF(x, bottomEdgeY), columnIndex))
                if (list.size > 1) {
                    gridData.getOrPut(columnIndex) { HashMap() }.put(-2, GridChange.Line.Row(PointF(x, topEdgeY), columnIndex))
                }
            }
        }
        return buildLayout(gridData)
    }

    /**
     * Starts the bounds at the view center, so they always include it, then grows them to every
     * element center and adds 20dp per side (inner plus outer padding). The flat list's order
     * follows HashMap iteration, not column order.
     */
    fun buildLayout(map: HashMap<Int, HashMap<Int, GridChange>>): BeatLayout {
        val beatGridList = map.values.toList().flatMap { it.values }
        val beatsBounds = RectF(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f, viewHeight / 2f)
        beatGridList.forEach {
            beatsBounds.union(it.center.x, it.center.y)
        }
        beatsBounds.apply {
            left -= innerPadding + outerPadding
            top -= innerPadding + outerPadding
            right += innerPadding + outerPadding
            bottom += innerPadding + outerPadding
        }
        // Keeps an unclipped copy, and beatsBounds itself is then clipped to the view.
        val originBounds = RectF(beatsBounds)
        beatsBounds.apply {
            left = max(0f, left)
            top = max(0f, top)
            right = min(viewWidth.toFloat(), right)
            bottom = min(viewHeight.toFloat(), bottom)
        }
        // Holds how far the unclipped bounds spill past the left and top edges, as negative
        // amounts, or zero otherwise. For example, a left of -10 gives x = -10, and promoteBounds
        // then spans 0 to the old right plus 10.
        val shiftOffset = PointF().apply {
            if (originBounds.left < 0f) {
                x = originBounds.left
            }
            if (originBounds.top < 0f) {
                y = originBounds.top
            }
        }
        // Original bounds moved so that they start at no negative coordinate
        val promoteBounds = RectF(originBounds).apply {
            if (left < 0f) {
                val extend = abs(left)
                left += extend
                right += extend
            }
            if (top < 0f) {
                val extend = abs(top)
                top += extend
                bottom += extend
            }
        }
        return BeatLayout(beatGridList, map, beatsBounds, originBounds, promoteBounds, shiftOffset)
    }

    /**
     * Width of one beat cell, twice innerPadding. It serves as both the cell size and the vertical
     * step unit.
     */
    val beatSpacing: Float
        get() = innerPadding * 2
    val thumbnailViewSize by lazy {
        78.dp
    }
    /**
     * Lays out the preset's beats inside a 78dp square with 8dp padding, leaving 62dp. Beat size
     * is the smaller of two values: the size that fits the columns with gaps of 0.8 beat, and 8%
     * of the width. With 4 columns that is min(62/6.4, 4.96) = 4.96dp. Throws if the preset has no
     * columns.
     */
    fun createPreview(entity: BeatPresetEntity): PresetItem.BeatItem {
        val padding = 8.dp
        val beatsData = entity.toBeatTypes()
        val maxRow = beatsData.maxOf { it.size }
        val widthSize = thumbnailViewSize - 2 * padding
        val heightRatio = 1f
        val widthRatio = .8f
        val heightSizeByRow = widthSize / ((heightRatio + widthRatio) * beatsData.size - widthRatio)
        var beatSize = min(heightSizeByRow, widthSize * .08f)
        var calcArraySize = beatSize * 1.8f * maxRow + beatSize
        // If the row stack (1.8 beats per row plus one beat) is taller than the space, beats
        // shrink so the stack fits exactly. With 4 rows at 4.96dp the stack is 40.7dp, which fits.
        if (calcArraySize > widthSize) {
            beatSize = widthSize / (maxRow * 1.8f + heightRatio)
            calcArraySize = 1.8f * beatSize * maxRow + beatSize
        }
        // As in createLayout, but capped at half the width (31dp in the example), and zero for a
        // single row.
        val arraySize = if (maxRow > 1) min(calcArraySize, widthSize / 2) else 0f
        val beatSpace = widthRatio * beatSize
        val realBeatSize = beatSpace * (beatsData.size - 1) + beatSize * beatsData.size
        val drawSpec = DrawSpec(beatSize / 2, beatSize / 3, beatSize / 6)
        val centerXOffset = thumbnailViewSize / 2f - realBeatSize / 2f
        val centerYOffset = thumbnailViewSize / 2f - arraySize / 2f
        val beatGridList = mutableListOf<GridChange>()
        beatsData.forEachIndexed { columnIndex, list ->
            val rowGapSize = arraySize / list.size
            // Uses the same centering as createLayout, with the thumbnail circle radius as the
            // offset from a cell's edge. Beats go into a flat list column by column, with no
            // control slots.
            val xOffset = (beatSize + beatSpace) * columnIndex + drawSpec.thumbnailCircleRadius + centerXOffset
            list.forEachIndexed { rowIndex, beat ->
                val yOffset = rowIndex * rowGapSize + (drawSpec.thumbnailCircleRadius + centerYOffset)
                val beatChange = GridChange.Beat(beat, PointF(xOffset, yOffset), rowIndex, columnIndex)
                beatGridList.add(beatChange)
            }
        }
        return PresetItem.BeatItem(entity, beatGridList, drawSpec)
    }


}

/*
 * Recomputes the beat grid from the metronome source and publishes it to selectedBeatState. When
 * an earlier layout exists, it first merges that layout in, column by column and row by row. New
 * cells become Add and vanished cells stay in the result as Remove, each with a start point for
 * its movement. After the layout is published, any current preset is rewritten with the source's
 * typeData: the live data, the list entry and the data source all get the same copy. GridChange
 * objects are changed in place while merging.
 */
package com.eldavik.jiepai

import android.graphics.PointF
import com.eldavik.jiepai.data.model.BeatPresetEntity
import com.eldavik.jiepai.data.model.UpdateType
import grid.change.GridChange

// Rebuilds the beat layout and merges the previously shown one into it, so every cell is marked
// as added or removed and knows where it moves from. The new beat array is then stored in the current preset.
suspend fun onDataChanged(
    model: MainViewModel,
    shouldUpdateHighlight: Boolean
) {
    // Without a metronome or source, the function returns before anything is built, published or
    // saved.
    val sampleSource = model.metronome?.source ?: return
    val beatsDataFactory = model.beatsDataFactory
    // The fresh layout uses the view size, the bottom margin and typeData. It is published
    // unchanged when there is no earlier state.
    var beatData = beatsDataFactory.createLayout(
        model.viewWidth,
        model.viewHeight,
        model.bottomSpacingMargin,
        sampleSource.typeData
    )

    // The first element of the stored pair is the last published layout. It is null on the first
    // call, which skips the merge.
    val previousData = model.selectedBeatState.value?.first
    if (previousData != null) {
        // Cells that were already being removed are left out of the previous layout
        val filterPrevious = HashMap<Int, HashMap<Int, GridChange>>()
        previousData.positions.forEach { (column, map) ->
            map.forEach { (row, data) ->
                if (!data.isRemove) {
                    val newMap = filterPrevious.getOrPut(column) { HashMap() }
                    newMap[row] = data
                }
            }
        }
        // The merge compares against filterData, so cells flagged Remove in the last pass drop out
        // of both the column keys and the row keys.
        val filterData = beatsDataFactory.buildLayout(filterPrevious)
        val newPositions = HashMap<Int, HashMap<Int, GridChange>>()
        // The union of column keys puts each column in one of three cases: present in both
        // layouts, only in the new one, or only in the old one.
        val columns = beatData.positions.keys.toMutableSet()
        columns.addAll(filterData.positions.keys)

        columns.forEach { column ->
            val currentMap = beatData.positions[column]
            val prevMap = filterData.positions[column]
            if (currentMap != null && prevMap != null) {
                val mergedMap = HashMap<Int, GridChange>()
                val rows = currentMap.keys.toMutableSet()
                rows.addAll(prevMap.keys)
                rows.forEach { row ->
                    val currentData = currentMap[row]
                    val prevData = prevMap[row]
                    // If a row exists in both layouts, the new cell is kept and its animation
                    // starts at the old cell's center.
                    if (currentData != null && prevData != null) {
                        currentData.previousCenter = prevData.center
                        mergedMap[row] = currentData
                    } else if (currentData != null && prevData == null) {
                        currentData.updateType = UpdateType.Add
                        val firstInColumn = prevMap[0]
                        var previousCenter: PointF? = null
                        if (currentData !is GridChange.Slide.Row) {
                            if (currentData is GridChange.Beat) {
                                // Beat cells start at the center of row -1 in the new column.
                                previousCenter = currentMap[-1]?.center
                            } else {
                                previousCenter = when (currentData) {
                                    is GridChange.Line.Row -> {
                                        // Line rows start above row 0 of the previous column. With
                                        // y 300, spacing 40 and gap 10, a sentinel starts at y 200
                                        // and other line rows start at y 250. Without a center for
                                        // row 0, the start point is null.
                                        if (firstInColumn?.center != null) {
                                            val startX = currentData.center.x
                                            val baseY = firstInColumn.center!!.y
                                            if (currentData.isSentinel) {
                                                PointF(
                                                    startX,
                                                    baseY - 2 * (beatsDataFactory.beatSpacing + beatsDataFactory.gapSize)
                                                )
                                            } else {
                                                PointF(
                                                    startX,
                                                    baseY - (beatsDataFactory.beatSpacing + beatsDataFactory.gapSize)
                                                )
                                            }
                                        } else null
                                    }
                                    else -> null
                                }
                            }
                        } else if (currentData is GridChange.Slide.Row) {
                            // A slide row starts at centerX, one step below row -1 of the
                            // previous column. With y 200, spacing 40 and gap 10, that is y 250.
                            val lastCenter = prevMap[-1]?.center
                            previousCenter = if (lastCenter != null) {
                                PointF(
                                    beatsDataFactory.centerX,
                                    beatsDataFactory.beatSpacing + lastCenter.y + beatsDataFactory.gapSize
                                )
                            } else null
                        }
                        currentData.previousCenter = previousCenter
                        mergedMap[row] = currentData
                    } else if (currentData == null && prevData != null) {
                        prevData.updateType = UpdateType.Remove
                        when (prevData) {
                            is GridChange.Slide.Row -> {
                                // If the new column has no row -1, both the center and
                                // previousCenter of the slide row are left as they were.
                                val targetRow = currentMap[-1]
                                targetRow?.let {
                                    prevData.previousCenter = prevData.center
                                    // The removed slide row moves from where it was to one step
                                    // below row -1 of the new column, the same point that added
                                    // slide rows start from.
                                    prevData.center = PointF(
                                        prevData.center.x,
                                        beatsDataFactory.beatSpacing + it.center!!.y + beatsDataFactory.gapSize
                                    )
                                }
                            }
                            is GridChange.Line.Row -> {
                                val firstInColumn = currentMap[0]

                                // A removed line row moves to the same point above row 0 that an
                                // added line row of its kind would start from, using the new
                                // column's row 0.
                                if (firstInColumn?.center != null) {
                                    prevData.previousCenter = prevData.center
                                    prevData.center = PointF(
                                        prevData.center.x,
                                        if (prevData.isSentinel) {
                                            firstInColumn.center!!.y - 2 * (beatsDataFactory.beatSpacing + beatsDataFactory.gapSize)
                                        } else {
                                            firstInColumn.center!!.y - (beatsDataFactory.beatSpacing + beatsDataFactory.gapSize)
                                        }
                                    )
                                }
                            }
                            else -> {}
                        }
                        // Removed cells of other types keep their position and are only flagged
                        // Remove.
                        mergedMap[row] = prevData
                    }
                }
                newPositions[column] = mergedMap
            } else if (currentMap != null && prevMap == null) {
                val previousColumnMap = filterData.positions[column - 1]
                val mergedMap = HashMap<Int, GridChange>()
                currentMap.forEach { (key, newData) ->
                    newData.updateType = UpdateType.Add
                    val previousCenter = previousColumnMap?.get(key)?.center
                    newData.previousCenter = previousCenter
                    mergedMap[key] = newData
                }
                newPositions[column] = mergedMap
            } else if (currentMap == null && prevMap != null) {
                // In a column that only the old layout has, every cell is Remove and has no start
                // point.
                val mergedMap = HashMap<Int, GridChange>()
                prevMap.forEach { (key, prevData) ->
                    prevData.updateType = UpdateType.Remove
                    prevData.previousCenter = null
                    mergedMap[key] = prevData
                }
                newPositions[column] = mergedMap
            }
        }
        // The published layout includes the Remove cells, so the next call's filter is needed to
        // drop them.
        beatData = beatsDataFactory.buildLayout(newPositions)
    }
    model.selectedBeatState.value = Pair(beatData, shouldUpdateHighlight)
    // Without a current preset, only the layout is updated and nothing is saved.
    val currentPreset = model.getCurrentBeatPreset()
    if (currentPreset != null){
        val typeData = sampleSource.typeData
        val converted = BeatPresetEntity.convertToBeatArrayStr(typeData)
        // The copy replaces only beatArrayStr, so the preset's other fields carry over.
        val copyData = currentPreset.copy(beatArrayStr = converted)
        model.currentBeatLiveData.value = copyData
        // The same copy goes, in order, to the live data, to the list entry for the selected beat
        // id and to the data source.
        model.updatePresetItem(copyData, model.getSelectedBeatId())
        model.beatPresetDataSource.insertItem(copyData)
    }
}

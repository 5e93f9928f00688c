/*
 * Declares an editable grid of beat types together with its rendered audio. Edits to beats,
 * columns or bpm change typeData, and getSamples returns the audio pieces for one index of it.
 */
package app.sampling

import com.eldavik.jiepai.data.model.BeatType
import grid.change.GridChange.Beat
import grid.change.GridChange.Line.Column
import grid.change.GridChange.Line.Row
import grid.change.GridChange.Slide.Column as SlideColumn
import grid.change.GridChange.Slide.Row as SlideRow

interface BeatSampleSource {
    fun insertBeat(row: SlideRow)
    fun getSamples(index: Int): List<BeatSampleData>
    val sampleCount: Int
    fun deleteBeat(row: Row)
    val typeData: List<List<BeatType>>
    fun changeBeatType(beat: Beat)
    var bpm: Int
    val beatIntervalMillis: Long
    fun removeColumn(column: Column)
    fun addColumn(column: SlideColumn)
    val totalDuration: Long
}

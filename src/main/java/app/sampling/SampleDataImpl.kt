/*
 * Keeps beat types, rendered audio and bpm timing in step. Edits change typeData, and sometimes
 * sampleData, in place, then call regenerate so the builder refills the same sampleData lists from
 * the current typeData and sampleCount.
 */
package app.sampling

import app.logging.Logger
import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.utils.Metronome
import grid.change.GridChange.Beat
import grid.change.GridChange.Line.Column
import grid.change.GridChange.Line.Row
import grid.change.GridChange.Slide.Column as SlideColumn
import grid.change.GridChange.Slide.Row as SlideRow

class SampleDataImpl(
    override val typeData: MutableList<MutableList<BeatType>>,
    override var beatIntervalMillis: Long,
    private val sampleData: MutableList<MutableList<BeatSampleData>>,
    override var sampleCount: Int,
    private val soundData: BeatSoundData,
    bpm: Int,
    private val generator: SampleDataBuilder,
) : BeatSampleSource {

    private val tag = "SampleDataImpl"
    override var bpm: Int = bpm
        set(value) {
            if (field == value) return
            field = value
            // The interval and sampleCount must be updated before regenerate, which lays beats out
            // by sampleCount; e.g. 120 bpm gives 60000 / 120 = 500 ms and a sampleCount of half
            // SAMPLE_RATE.
            beatIntervalMillis = 60 * 1000L / value
            sampleCount = (Metronome.SAMPLE_RATE / (1f * value / 60)).toInt()
            regenerate()
        }

    override fun insertBeat(row: SlideRow) {
        val newBeat = BeatType.Weak
        // A rowIndex of -3 appends a Weak beat to every list; otherwise only the list at
        // columnIndex grows, and an index out of range adds nothing.
        if (row.rowIndex == -3) {
            typeData.forEach {
                it.add(newBeat)
            }
        } else {
            typeData.getOrNull(row.columnIndex)?.add(newBeat)
        }
        regenerate()
    }

    override fun getSamples(index: Int): List<BeatSampleData> {
        return sampleData.getOrNull(index) ?: emptyList()
    }

    override fun deleteBeat(row: Row) {
        if (row.isSentinel) {
            typeData.forEach {
                it.removeLast()
            }
            sampleData.forEach {
                it.removeLast()
            }
        } else {
            typeData.getOrNull(row.columnIndex)?.removeLast()
            sampleData.getOrNull(row.columnIndex)?.removeLast()
        }
        regenerate()
    }

    override fun changeBeatType(beat: Beat) {
        // the next beat type, wrapping around to the first one
        val nextIndex = BeatType.values().indexOf(beat.beatType) + 1
        val toBeat = BeatType.values().getOrElse(nextIndex) { BeatType.values().first() }
        typeData.getOrNull(beat.columnIndex)?.apply {
            set(beat.rowIndex, toBeat)
            Logger.tag(tag)
            Logger.log("(${beat.columnIndex}, ${beat.rowIndex}) change to next beat $toBeat, typeData: ${System.identityHashCode(typeData)}")
            regenerate()
        }
    }

    override fun removeColumn(column: Column) {
        // Drops the last list of both typeData and sampleData whatever column is passed, keeping
        // the two the same length.
        val index = typeData.lastIndex
        typeData.removeAt(index)
        sampleData.removeAt(index)
        regenerate()
    }

    override fun addColumn(column: SlideColumn) {
        // Copies the last list so the new one starts with the same beat types but can be edited on
        // its own; regenerate then appends the matching sampleData entry.
        typeData.add(typeData.last().toMutableList())
        regenerate()
    }

    override val totalDuration: Long
        get() {
            // One interval per list, e.g. 500 ms with 4 lists gives 2000 ms.
            return beatIntervalMillis * typeData.size
        }

    fun regenerate() {
        generator.fillSampleData(sampleCount, typeData, soundData, sampleData)
    }
}

package com.eldavik.jiepai

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.eldavik.jiepai.data.model.BeatPresetEntity
import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.ui.main.widget.MetronomeView
import grid.change.BeatLayout
import grid.change.GridChange
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Taps on the beat grid of the started app, given to MainViewModel in layout coordinates as
 * MetronomeView hands them on: the hit boxes pick the cell or edge control, and the edit changes
 * the pattern, its samples, the layout and the stored preset.
 */
@RunWith(RobolectricTestRunner::class)
class GridEditTest {

    private lateinit var viewModel: MainViewModel
    private lateinit var activity: MainActivity

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    private fun startApp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        waitFor("the grid") { viewModel.metronome != null && viewModel.selectedBeatState.value != null }
    }

    private val layout: BeatLayout get() = viewModel.selectedBeatState.value!!.first
    private val types get() = viewModel.metronome!!.source.typeData.map { it.toList() }

    // the shown (not removed) element at this column and row key
    private fun element(column: Int, row: Int): GridChange =
        layout.positions[column]!![row]!!.also { assertTrue(!it.isRemove) }

    private fun tap(x: Float, y: Float) {
        viewModel.onSingleTapUp(x, y)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // a tap inside the hit box, near its corner
    private fun tapOn(change: GridChange) {
        val reach = viewModel.beatsDataFactory.hitHalfWidth * 0.9f
        tap(change.center.x + reach, change.center.y - reach)
    }

    private fun storedPattern(): String = runBlocking {
        viewModel.beatPresetDataSource.getItem(viewModel.currentBeatLiveData.value!!.createTime)!!.beatArrayStr
    }

    @Test
    fun tapOnACellCyclesItsSoundTypeAndSavesThePreset() {
        startApp()
        val start = types
        val column = if (start.size > 1) 1 else 0
        val cell = element(column, 0) as GridChange.Beat
        assertEquals(start[column][0], cell.beatType)
        val cycle = listOf(BeatType.Strong, BeatType.Strong2, BeatType.Weak, BeatType.Weak2)

        tapOn(cell)

        val next = cycle[(cycle.indexOf(start[column][0]) + 1) % 4]
        assertEquals(next, types[column][0])
        assertEquals(next, (element(column, 0) as GridChange.Beat).beatType)
        assertEquals(start.size, types.size)
        val pattern = BeatPresetEntity.convertToBeatArrayStr(types)
        assertEquals(pattern, viewModel.currentBeatLiveData.value!!.beatArrayStr)
        waitFor("the saved preset") { storedPattern() == pattern }
    }

    @Test
    fun anEditDuringTheGridAnimationEndsItOnceWithTheNewLayout() {
        startApp()
        val view = activity.findViewById<MetronomeView>(R.id.metronome_view)!!
        val reach = viewModel.beatsDataFactory.hitHalfWidth * 0.9f
        // the main looper is not run between the two edits, so the first animation still runs
        fun hit(change: GridChange) = viewModel.onSingleTapUp(change.center.x + reach, change.center.y - reach)
        hit(element(-1, 0))
        assertTrue(view.animator.isRunning)
        view.previousTranslation = null
        // the next edit cuts it short: no end of the new layout's comes early
        hit(element(-2, 0))
        assertNull(view.previousTranslation)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!view.animator.isRunning && view.previousTranslation === layout.origin)
    }

    @Test
    fun tapBesideEveryHitBoxChangesNothing() {
        startApp()
        val start = types
        val shown = viewModel.selectedBeatState.value
        val cell = element(0, 0)
        // just past the right edge of the first cell's box, short of the next column's box
        tap(cell.center.x + viewModel.beatsDataFactory.hitHalfWidth + 0.5f, cell.center.y)
        assertEquals(start, types)
        assertTrue(shown === viewModel.selectedBeatState.value)
    }

    @Test
    fun gridWiderThanTheViewIsShiftedIntoIt() {
        startApp()
        var taps = 0
        while (layout.originBounds.left >= 0f && taps < 12) {
            tapOn(element(-1, 0))
            taps++
        }
        assertTrue(layout.originBounds.left < 0f)
        // drawn at center - origin: the left "-" control is on screen, the grid starts at 0
        assertEquals(layout.originBounds.left, layout.origin.x)
        assertTrue(element(-2, 0).center.x - layout.origin.x > 0f)
        assertEquals(0f, layout.promoteBounds.left)
    }

    @Test
    fun edgeControlsAddAndRemoveColumnsAndSubdivisions() {
        startApp()
        val start = types
        val columns = start.size
        val source = viewModel.metronome!!.source

        // right "+": a copy of the last column
        tapOn(element(-1, 0))
        assertEquals(columns + 1, types.size)
        assertEquals(start.last(), types.last())
        assertEquals(start.last().size, viewModel.metronome!!.source.getSamples(columns).size)
        assertTrue(layout.positions[columns]!!.values.any { it is GridChange.Beat && !it.isRemove })

        // left "-": the last column goes again
        tapOn(element(-2, 0))
        assertEquals(start, types)
        assertTrue(layout.positions[columns]!!.values.all { it.isRemove })
        assertEquals(emptyList<Any>(), source.getSamples(columns))

        // "+" under the first column: one more subdivision, and its samples
        tapOn(element(0, -1))
        assertEquals(start[0].size + 1, types[0].size)
        assertEquals(BeatType.Weak, types[0].last())
        assertEquals(start[0].size + 1, source.getSamples(0).size)
        assertTrue(element(0, start[0].size) is GridChange.Beat)
        // the beat keeps its length: the subdivisions share it
        val frames = (44100 / (source.bpm / 60f)).toInt()
        assertTrue(frames * 2 - source.getSamples(0).sumOf { it.downBeatData.size + it.blankBeatData.size } < 2 * types[0].size)

        // "-" above it: that subdivision goes again
        tapOn(element(0, -2))
        assertEquals(start, types)
        assertEquals(start[0].size, source.getSamples(0).size)
        waitFor("the saved preset") { storedPattern() == BeatPresetEntity.convertToBeatArrayStr(start) }
    }
}

/*
 * Works on the preset table through the data source taken from the singleton component, with rows
 * keyed by createTime. The first test checks the seeded row 1 named "None" at position 0. The
 * second adds, renames, reorders and deletes rows and reads the order and the largest position
 * back. The third replaces a row with updateItem and then changes only its flash flag.
 */
package com.eldavik.jiepai.data

import app.component.BaseApplication
import app.component.SingletonComponentImpl
import com.eldavik.jiepai.data.model.BeatPresetEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The presets in Room ("beat_presets" made from the asset default.db), reached the way the app
 * reaches them: the application's singleton component.
 */
@RunWith(RobolectricTestRunner::class)
class BeatPresetDataSourceImplTest {
    private val dataSource: BeatPresetDataSourceImpl =
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as SingletonComponentImpl)
            .beatPresetDataSourceProvider.get()

    /**
     * Builds a row with the given key, name and position; BPM, pattern and sound files are fixed
     * and flash is off.
     */
    private fun preset(createTime: Long, name: String, position: Int) = BeatPresetEntity(
        createTime, name, "0,2$3", 90, "strong.wav", "strong2.wav", "weak.wav", "weak2.wav", false, position
    )

    @Test
    fun freshInstallHoldsTheNonePreset() = runBlocking {
        val none = dataSource.getItem(1L)!!
        assertEquals("None", none.name)
        assertEquals(listOf(1L), dataSource.getAllItems().map { it.createTime })
        assertEquals(0, dataSource.getMaxPosition())
    }

    @Test
    fun addRenameReorderAndDeleteAreStored() = runBlocking {
        // Each new row takes the largest stored position plus one, so Waltz gets 1 and Swing gets
        // 2, after None at 0.
        assertTrue(dataSource.addNewBeatPreset(preset(100L, "Waltz", dataSource.getMaxPosition() + 1)))
        assertTrue(dataSource.addNewBeatPreset(preset(200L, "Swing", dataSource.getMaxPosition() + 1)))
        assertEquals(listOf("None", "Waltz", "Swing"), dataSource.getAllItems().map { it.name })

        // The asserts expect the row given by the first argument to be left out: Waltz belongs to
        // 100, so asking for 200 finds it and asking for 100 does not.
        assertTrue(dataSource.hasName(200L, "Waltz"))
        assertFalse(dataSource.hasName(100L, "Waltz"))
        assertTrue(dataSource.updateName(100L, "Tango"))
        assertEquals("Tango", dataSource.getItem(100L)!!.name)
        // Renaming a key that has no row reports false.
        assertFalse(dataSource.updateName(999L, "Ghost"))

        // Swing at 1 and Tango at 2 now follow None at 0, so the list order is 1, 200, 100 and the
        // largest position is 2.
        dataSource.updatePositions(listOf(200L to 1, 100L to 2))
        assertEquals(listOf(1L, 200L, 100L), dataSource.getAllItems().map { it.createTime })
        assertEquals(2, dataSource.getMaxPosition())

        assertTrue(dataSource.deleteItem(200L))
        // A second delete of the same key finds nothing and returns false.
        assertFalse(dataSource.deleteItem(200L))
        assertNull(dataSource.getItem(200L))
        assertEquals(listOf(1L, 100L), dataSource.getAllItems().map { it.createTime })
    }

    @Test
    fun updateItemReplacesTheRowWithTheSameCreateTime() = runBlocking {
        // The copy keeps the seeded row's key 1, so updateItem has to overwrite that row; a single
        // row left afterwards shows that nothing was inserted.
        val changed = dataSource.getItem(1L)!!.copy(bpm = 75, beatArrayStr = "0$2,3", isFlash = true)
        assertTrue(dataSource.updateItem(changed))
        // Only the flash flag changes, so the stored row should equal the copy with isFlash false.
        dataSource.updateFlash(1L, false)
        assertEquals(changed.copy(isFlash = false), dataSource.getItem(1L))
        assertEquals(1, dataSource.getAllItems().size)
    }
}

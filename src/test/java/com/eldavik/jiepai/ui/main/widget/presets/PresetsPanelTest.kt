/*
 * Drives the presets panel of a running MainActivity under Robolectric and checks what each
 * gesture leaves in two places: the view model's list and the preset store. start() builds the
 * activity, fetches its MainViewModel and waits until the beat list and the current beat are
 * loaded. The helpers then open the panel, wait for a laid-out row, and work the name and delete
 * dialogs, which they find by fragment tag. The store is read straight from beatPresetDataSource
 * with runBlocking, while the visible list comes from beatList, so most steps wait until both
 * agree before asserting.
 */
package com.eldavik.jiepai.ui.main.widget.presets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.MainViewModel
import com.eldavik.jiepai.R
import com.eldavik.jiepai.writeWhileLooping
import com.eldavik.jiepai.ui.main.MainFragment
import com.eldavik.jiepai.ui.main.widget.BeatThumbnailView
import com.eldavik.jiepai.ui.main.widget.dialog.DeleteConfirmDialog
import com.eldavik.jiepai.ui.main.widget.dialog.PresetNameDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import presets.PresetsAdapter
import presets.PresetItem

/**
 * The presets panel of the running app: add through the name dialog, rename, delete through the
 * confirm dialog, and reorder by drag.
 */
@RunWith(RobolectricTestRunner::class)
class PresetsPanelTest {

    /**
     * Reassigned by start(), so after the reload in the drag test it refers to the new activity;
     * fragment() and every helper read through it rather than caching views.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The activity-scoped MainViewModel, looked up again on each start() so it follows a rebuilt
     * activity.
     */
    private lateinit var viewModel: MainViewModel

    /**
     * Each test gets a freshly created and resumed activity.
     */
    @Before
    fun startApp() {
        start()
    }

    @After
    fun backToTheDefaultPreset() {
        // The next test starts from the stored selection, which the process-wide DataStore keeps.
        writeWhileLooping { viewModel.appPreference.updateSelectedBeatId(1L) }
    }

    private fun start() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        viewModel = ViewModelProvider(controller.get())[MainViewModel::class.java]
        // The presets arrive after the activity is up, so tests that touch the list before both
        // values exist would fail on the !! in items().
        waitFor { viewModel.beatList.value != null && viewModel.currentBeatLiveData.value != null }
    }

    /**
     * Idles the main looper before every check so posted work and LiveData updates are delivered.
     * It sleeps 10 ms between checks so work on other threads can progress. After two minutes it
     * throws "timed out" instead of returning, so a stuck step fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Looked up afresh on each call from the nav host's child fragments, so it follows a recreated
     * activity; it throws if no MainFragment is present.
     */
    private fun fragment() = controller.get().supportFragmentManager
        .findFragmentById(R.id.fragment_container_view)!!
        .childFragmentManager.fragments.first { it is MainFragment } as MainFragment

    private fun presetsView(): PresetsView = fragment().binding.presetsView

    /**
     * Blocks the test thread to read every stored preset, the state that must survive a reload.
     */
    private fun stored() = runBlocking { viewModel.beatPresetDataSource.getAllItems() }

    /**
     * The !! relies on start() having waited for the list to be non-null.
     */
    private fun items() = viewModel.beatList.value!!.data

    /** Opens the panel and returns the row of the given position, laid out. */
    private fun row(position: Int): RecyclerView.ViewHolder {
        // Clicking the presets button opens the panel. The wait covers both the adapter catching
        // up with the list and a pending layout pass. Scrolling is needed because only rows near
        // the viewport have view holders.
        fragment().binding.beatPresets.performClick()
        val recycler = presetsView().binding.recyclerView
        waitFor { recycler.adapter?.itemCount == items().size && !recycler.isLayoutRequested }
        recycler.scrollToPosition(position)
        waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * A down and an up at (5, 5), 50 ms apart, reach views that handle raw touch events rather
     * than performClick.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    private fun nameDialog(): PresetNameDialog {
        // The dialog fragment is shown asynchronously, and requireView would throw until its view
        // exists, so the wait checks for the view and not just the tag.
        waitFor { fragment().childFragmentManager.findFragmentByTag("NewPresetDialog")?.view != null }
        return fragment().childFragmentManager.findFragmentByTag("NewPresetDialog") as PresetNameDialog
    }

    /** Taps the "add" tile and saves the current beat under [name] through the dialog. */
    private fun addThroughDialog(name: String) {
        // Taken before the add so the wait below can demand exactly one more stored preset.
        val count = stored().size
        // The last list position is the "add" tile; the first test asserts the list ends with
        // PlaceholderItem.
        tap(row(items().lastIndex).itemView.requireViewById<BeatThumbnailView>(R.id.beats_thumbnail))
        val dialog = nameDialog()
        dialog.requireView().requireViewById<EditText>(R.id.edit_text).setText(name)
        dialog.requireView().requireViewById<View>(R.id.confirm).performClick()
        // The store and the list update separately, so the wait covers both.
        waitFor { stored().size == count + 1 && items().any { it is PresetItem.BeatItem && it.entity.name == name } }
        // Waiting for dismissal stops a later nameDialog() from finding this old dialog under the
        // same tag.
        waitFor { dialog.dialog == null }
    }

    private fun beatItem(name: String) =
        items().first { it is PresetItem.BeatItem && it.entity.name == name } as PresetItem.BeatItem

    @Test
    fun addAPresetThroughTheDialogListsStoresAndSelectsIt() {
        addThroughDialog("Practice")
        // single() also fails if the name was stored twice.
        val added = stored().single { it.name == "Practice" }
        // A new preset saves the beat pattern that is current at the time.
        assertEquals(viewModel.currentBeatLiveData.value!!.beatArrayStr, added.beatArrayStr)
        // listed before the "add" tile, and selected
        assertEquals(PresetItem.PlaceholderItem, items().last())
        // A preset's createTime serves as its id, so selecting the new preset makes the selected
        // id equal its createTime.
        waitFor { viewModel.getSelectedBeatId() == added.createTime }
        waitFor { presetsView().presetsAdapter.data.any { it.id == added.createTime } }
        // drawn into a larger canvas (as the start command draws the window), its frame closes on its own edges
        val thumbnail = row(items().indexOf(beatItem("Practice"))).itemView.requireViewById<BeatThumbnailView>(R.id.beats_thumbnail)
        waitFor { thumbnail.isSelected }
        // The canvas is twice the view in each direction. With a 100×60 view, pixels (99, 30) and
        // (50, 59) lie on the view's own right and bottom edges and must be pink, while (199, 0)
        // lies outside the view and must stay transparent.
        val bitmap = Bitmap.createBitmap(thumbnail.width * 2, thumbnail.height * 2, Bitmap.Config.ARGB_8888)
        thumbnail.draw(Canvas(bitmap))
        val pink = controller.get().getColor(R.color.pink_primary_default)
        assertEquals(pink, bitmap.getPixel(thumbnail.width - 1, thumbnail.height / 2))
        assertEquals(pink, bitmap.getPixel(thumbnail.width / 2, thumbnail.height - 1))
        assertEquals(0, bitmap.getPixel(thumbnail.width * 2 - 1, 0))
    }

    @Test
    fun anEmptyNameIsRefused() {
        val count = stored().size
        tap(row(items().lastIndex).itemView.requireViewById<BeatThumbnailView>(R.id.beats_thumbnail))
        val dialog = nameDialog()
        val editText = dialog.requireView().requireViewById<EditText>(R.id.edit_text)
        // Spaces only: the confirm button is hidden, and pressing Done on the keyboard shows the
        // empty-name toast while the dialog stays open and nothing is stored.
        editText.setText("   ")
        assertEquals(View.GONE, dialog.requireView().requireViewById<View>(R.id.confirm).visibility)
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The toast is shown through the main looper, so it is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(controller.get().getString(R.string.file_name_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(count, stored().size)
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun renameAndDeleteThroughTheirDialogs() {
        addThroughDialog("A")
        addThroughDialog("B")
        // "B" was added last, so it is selected; rename "A" in edit mode by tapping its title
        val a = beatItem("A")
        renameThroughDialog(a, "Slow")
        waitFor { stored().any { it.createTime == a.id && it.name == "Slow" } && items().any { it is PresetItem.BeatItem && it.entity.name == "Slow" } }
        // the same row with a new name: the list rebinds it with payload 3 instead of replacing it
        val diff = PresetsAdapter.PresetDiffCallback()
        // Renaming keeps the id, so the diff treats the two entries as the same item with changed
        // contents.
        assertTrue(diff.areItemsTheSame(a, beatItem("Slow")) && !diff.areContentsTheSame(a, beatItem("Slow")))
        assertEquals(3, diff.getChangePayload(a, beatItem("Slow")))

        // delete "Slow" (not selected): the selection stays on "B"
        val b = beatItem("B")
        // The last add selected "B", which is the state the two deletes below start from.
        assertEquals(b.id, viewModel.getSelectedBeatId())
        deleteThroughDialog(beatItem("Slow"))
        assertEquals(b.id, viewModel.getSelectedBeatId())

        // delete "B" (selected): "None" is selected again
        deleteThroughDialog(b)
        // Id 1 is the "None" preset that the @After also restores.
        waitFor { viewModel.getSelectedBeatId() == 1L }
        // the preference is written after the selection is posted
        waitFor { runBlocking { viewModel.appPreference.selectedBeatIdFlow.first() } == 1L }
    }

    @Test
    fun renamingTheSelectedPresetRenamesTheCurrentOne() {
        addThroughDialog("Waltz")
        val waltz = beatItem("Waltz")
        waitFor { viewModel.getSelectedBeatId() == waltz.id }
        renameThroughDialog(waltz, "Slow Waltz")
        waitFor { fragment().binding.title.text.toString() == "Slow Waltz" }
        // a grid tap stores the current preset again, under its new name
        val pattern = stored().single { it.createTime == waltz.id }.beatArrayStr
        // The first cell of the first row of the selected beat's grid layout.
        val cell = viewModel.selectedBeatState.value!!.first.positions[0]!![0]!!
        // An offset of 0.9 of the hit half-width keeps the tap inside the cell's hit area but off
        // its centre. With a half-width of 20, the tap lands 18 to the right of and 18 above the
        // centre.
        val reach = viewModel.beatsDataFactory.hitHalfWidth * 0.9f
        viewModel.onSingleTapUp(cell.center.x + reach, cell.center.y - reach)
        // The tap changes the stored pattern, which shows that the preset was written again.
        waitFor { stored().single { it.createTime == waltz.id }.beatArrayStr != pattern }
        assertEquals("Slow Waltz", stored().single { it.createTime == waltz.id }.name)
    }

    /** Turns on edit mode, taps the item's title and confirms [name] in the dialog. */
    private fun renameThroughDialog(item: PresetItem.BeatItem, name: String) {
        // No wait is made here; the callers wait for the renamed result in the store and the list.
        presetsView().binding.editButton.performClick()
        row(items().indexOf(item)).itemView.requireViewById<View>(R.id.preset_title).performClick()
        val dialog = nameDialog()
        dialog.requireView().requireViewById<EditText>(R.id.edit_text).setText(name)
        dialog.requireView().requireViewById<View>(R.id.confirm).performClick()
    }

    private fun deleteThroughDialog(item: PresetItem.BeatItem) {
        // The row's close button opens the delete confirm dialog and does not delete directly.
        row(items().indexOf(item)).itemView.requireViewById<View>(R.id.close_button).performClick()
        waitFor { fragment().childFragmentManager.findFragmentByTag("DeleteConfirmDialog")?.view != null }
        val dialog = fragment().childFragmentManager.findFragmentByTag("DeleteConfirmDialog") as DeleteConfirmDialog
        dialog.requireView().requireViewById<View>(R.id.delete_button).performClick()
        // Both the store and the list must lose the item before the dialog is checked.
        waitFor { stored().none { it.createTime == item.id } && items().none { it.id == item.id } }
        waitFor { fragment().childFragmentManager.findFragmentByTag("DeleteConfirmDialog") == null }
    }

    @Test
    fun aDragReorderIsSavedAndSurvivesAReload() {
        addThroughDialog("A")
        addThroughDialog("B")
        val first = items().indexOf(beatItem("A"))
        val recycler = presetsView().binding.recyclerView
        val holderA = row(first)
        val holderB = row(first + 1)
        // ItemTouchHelper attaches itself to the RecyclerView as an item decoration, which is how
        // it is found here. Its callback is a private field, so it is read by reflection to drive
        // the drag directly.
        val helper = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }
            .first { it is ItemTouchHelper } as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // "None" and "add" cannot be dragged
        assertEquals(0, callback.getMovementFlags(recycler, row(0)))
        assertTrue(callback.getMovementFlags(recycler, holderA) != 0)
        // drag "A" over "B" and let go
        callback.onSelectedChanged(holderA, ItemTouchHelper.ACTION_STATE_DRAG)
        assertTrue(callback.onMove(recycler, holderA, holderB))
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        // Sorting by the stored position gives the saved order of the two presets.
        waitFor { stored().filter { it.name == "A" || it.name == "B" }.sortedBy { it.position }.map { it.name } == listOf("B", "A") }
        // "None" stays in the list the view model rebuilds the panel from
        waitFor { viewModel.presetBeatList.filter { it.name == "A" || it.name == "B" }.map { it.name } == listOf("B", "A") }
        assertTrue(viewModel.presetBeatList.any { it.createTime == 1L })

        // The activity is torn down fully, so the list after start() must come from storage.
        controller.pause().stop().destroy()
        start()
        val names = items().filterIsInstance<PresetItem.BeatItem>().map { it.entity.name }
        assertTrue(names.indexOf("B") < names.indexOf("A"))
        // After the reload, a preset entry is first in the list and the placeholder appears only
        // in the last place.
        assertTrue(items().first() is PresetItem.PresetEntityItem)
        assertFalse(items().dropLast(1).contains(PresetItem.PlaceholderItem))
    }
}

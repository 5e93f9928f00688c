/*
 * Runs MainActivity, opens the beat-setting panel and checks two of its effects through the
 * activity-scoped MainViewModel and the stored preset row. Turning the downbeat wheel by one item
 * must change the stored sound, rebuild the metronome's source with different samples, and update
 * the current preset. The flash switch must be stored, and after that only a bar start may start a
 * flash animation, exactly one per bar start. waitFor runs due main-looper tasks without moving
 * the clock and sleeps between rounds for IO work.
 */
package com.eldavik.jiepai.ui.main.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.eldavik.jiepai.BeatReachedAction
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.MainViewModel
import com.eldavik.jiepai.R
import com.eldavik.jiepai.ui.main.MainFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The beat-setting panel of the running app: sound wheels and the flash switch. */
@RunWith(RobolectricTestRunner::class)
class BeatSettingViewTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var viewModel: MainViewModel
    private lateinit var view: BeatSettingView

    @Before
    fun startApp() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        viewModel = ViewModelProvider(controller.get())[MainViewModel::class.java]
        val fragment = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragment_container_view)!!
            .childFragmentManager.fragments.first { it is MainFragment } as MainFragment
        view = fragment.binding.beatSettingView
        fragment.binding.beatSetting.performClick()
        // The panel's model and the metronome are filled in after the click, off the test's
        // thread.
        waitFor { view.settingsModel != null && viewModel.metronome != null }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            // idle() runs only tasks that are already due and does not move the looper's clock.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Reads the selected preset's row straight from the data source, blocking; the !! fails if
     * that row is missing.
     */
    private fun stored() = runBlocking { viewModel.beatPresetDataSource.getItem(viewModel.getSelectedBeatId())!! }

    @Test
    fun choosingASoundOnAWheelChangesThePresetsAudioAndTheSamples() {
        val audioList = controller.get().resources.getStringArray(R.array.AudioList).toList()
        val wheel = view.requireViewById<CustomWheelView>(R.id.downbeat1_wheel_view)
        // The wheel starts at the stored downbeat sound's place in the AudioList array.
        assertEquals(audioList.indexOf(stored().downBeatAudio), wheel.currentItem)
        // The sound one place later is the expected result, so the stored sound must not be the
        // last one in the list.
        val expected = audioList[wheel.currentItem + 1]
        // The old source is kept to check that a new source object replaces it.
        val source = viewModel.metronome!!.source
        // the first beat of the default pattern is a down beat (Strong)
        val before = source.getSamples(0)[0].downBeatData
        // turn the wheel up by one item
        val step = 36 * wheel.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        // The finger goes down at y 300, moves up by one item's height, and rests for a second
        // before lifting.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, 300f - step, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10f, 300f - step, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10f, 300f - step, 0))
        // the stored row and the new source come from the IO thread, the current preset from the main thread
        waitFor {
            stored().downBeatAudio == expected && viewModel.metronome!!.source !== source &&
                viewModel.currentBeatLiveData.value!!.downBeatAudio == expected
        }
        assertEquals(expected, viewModel.currentBeatLiveData.value!!.downBeatAudio)
        // The new source's downbeat samples for beat 0 must differ from the ones taken before.
        assertFalse(before.contentEquals(viewModel.metronome!!.source.getSamples(0)[0].downBeatData))
        // the other sounds stay
        assertEquals("weak.wav", stored().weakBeatAudio)
    }

    /** A beat event; the flash starts at once (viewModelScope runs it on the main thread now). */
    private fun barStart(beat: Int = 0) {
        viewModel.viewModelScope.launch { BeatReachedAction(beat, 0, viewModel)() }
    }

    @Test
    fun theFlashSwitchIsSavedAndABarStartFlashesTheView() {
        // The asserts count the animators that the FlashView holds.
        val flashView = controller.get().binding.flashView as FlashView
        // With flash off, even a bar start adds no animator.
        barStart()
        assertTrue("flash is off", flashView.animators.isEmpty())

        // A click toggles the switch. The stored row and the current preset both have to follow
        // before any beats are sent.
        view.requireViewById<CompoundButton>(R.id.flash_switch).performClick()
        waitFor { stored().isFlash && viewModel.currentBeatLiveData.value!!.isFlash }
        // Beat 1 is not a bar start and must not flash.
        barStart(beat = 1)
        assertTrue("not a bar start", flashView.animators.isEmpty())
        // Beat 0 starts exactly one flash.
        barStart()
        assertEquals(1, flashView.animators.size)
        // one beat long: 60000 / 120 BPM
        assertEquals(500L, flashView.animators[0].duration)

        // A second click turns flash off again, both in the store and in the current preset.
        view.requireViewById<CompoundButton>(R.id.flash_switch).performClick()
        waitFor { !stored().isFlash && !viewModel.currentBeatLiveData.value!!.isFlash }
        assertFalse(viewModel.currentBeatLiveData.value!!.isFlash)
    }
}

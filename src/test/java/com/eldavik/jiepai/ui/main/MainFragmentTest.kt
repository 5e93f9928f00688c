/*
 * Starts MainActivity under Robolectric with consent given and preset 1 selected, finds the
 * MainFragment shown by the nav host, and drives its BPM field and keyboard with touch events and
 * clicks. waitFor waits for the view model's IO work by sleeping in real time and moving the main
 * looper's clock in turn. Keyboard steps use fixed amounts of looper time instead. After each test
 * the selection is written back to 1, so later test classes begin from the same preset.
 */
package com.eldavik.jiepai.ui.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.R
import com.eldavik.jiepai.writeWhileLooping
import com.eldavik.jiepai.data.preference.AppPreferenceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen in the running MainActivity: title, BPM and the BPM keyboard. */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var activity: MainActivity
    private lateinit var fragment: MainFragment

    @Before
    fun launch() {
        // The DataStore outlives a test: start each one from the default preset.
        runBlocking {
            AppPreferenceImpl(context).setAgreePrivacy(true)
            AppPreferenceImpl(context).updateSelectedBeatId(1L)
        }
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // has already placed its first fragment.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager
            .findFragmentById(R.id.fragment_container_view) as NavHostFragment
        // primaryNavigationFragment is the destination the nav host shows; the cast fails if that
        // is not the main screen.
        fragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        // The default preset (120 BPM) is loaded on an IO thread.
        waitFor { fragment.binding.bpmText.bpmString == "120" }
    }

    /**
     * The write goes through writeWhileLooping because a store write the app started on the main
     * thread may still be queued ahead of it.
     */
    @After
    fun backToTheDefaultPreset() {
        // Tests of other classes start from the stored selection, which the DataStore keeps.
        writeWhileLooping { AppPreferenceImpl(context).updateSelectedBeatId(1L) }
    }

    /** Runs the main looper while the view model's IO work goes on, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // The 20-second limit is real time. Each round sleeps 10 ms for IO threads, then lets 50
        // ms of looper time pass so posted and delayed main-thread work runs.
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The condition is checked once more after the loop, so a timeout fails with the BPM text
        // and the current preset in the message.
        assertTrue("condition not reached: bpm text \"${fragment.binding.bpmText.bpmString}\", preset ${fragment.viewModel.getCurrentBeatPreset()}", condition())
    }

    private fun openKeyboard() {
        // A single ACTION_DOWN at (10, 10) on the BPM text opens the keyboard, and 300 ms of
        // looper time lets it show. The test below expects the mask to be visible and the field to
        // be emptied.
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        fragment.binding.bpmText.dispatchTouchEvent(down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun tap(id: Int) {
        // The !! fails the test at once if the key is not in the activity's view tree; each click
        // is followed by 500 ms of looper time.
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun showsThePresetNameAndBpm() {
        // Saves the current beat under a new name. The title follows once the view model's IO work
        // ends, and the BPM stays at the default 120.
        fragment.viewModel.addCurrentBeat("Practice")

        waitFor { fragment.binding.title.text.toString() == "Practice" }
        assertEquals("120", fragment.binding.bpmText.bpmString)
    }

    @Test
    fun typedBpmIsAppliedWhenTheKeyboardCloses() {
        openKeyboard()
        assertEquals(View.VISIBLE, fragment.binding.mask.visibility)
        assertEquals("", fragment.binding.bpmText.bpmString)

        // Typing 9 and then 0 builds "90" in the field, before anything is applied.
        tap(R.id.number_9)
        tap(R.id.number_0)
        assertEquals("90", fragment.binding.bpmText.bpmString)
        // Tapping the mask closes the keyboard, and that applies the typed value to the current
        // preset.
        tap(R.id.mask)

        waitFor { fragment.viewModel.getCurrentBeatPreset()?.bpm == 90 }
        assertEquals("90", fragment.binding.bpmText.bpmString)
        assertEquals(View.GONE, fragment.binding.mask.visibility)
    }

    @Test
    fun anEmptyEntryKeepsTheBpm() {
        openKeyboard()
        // 7 and then delete leave the field empty. Closing the keyboard then brings back the
        // preset's 120 instead of applying a value.
        tap(R.id.number_7)
        tap(R.id.del_button)
        assertEquals("", fragment.binding.bpmText.bpmString)
        tap(R.id.mask)

        waitFor { fragment.binding.bpmText.bpmString == "120" }
        assertEquals(120, fragment.viewModel.getCurrentBeatPreset()?.bpm)
    }
}

/*
 * Runs MainActivity, opens the automation panel from the main screen, and drives it through
 * gestures on its wheels and through the activity-scoped MainViewModel. One test checks that wheel
 * choices reach the stored automation state and come back to the panel, with the increment's sign
 * following start and end. The other two start a ramp, fire bar events by hand through
 * BeatReachedAction and read the metronome's BPM after each one. They check the stepping, the stop
 * at the end, and an early stop from the indicator. waitFor alternates looper time with real
 * sleeps until a condition holds.
 */
package com.eldavik.jiepai.ui.main.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.eldavik.jiepai.BeatReachedAction
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.MainViewModel
import com.eldavik.jiepai.R
import com.eldavik.jiepai.ui.main.MainFragment
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The automation panel and its indicator in the running app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeatAutomationViewTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var viewModel: MainViewModel
    private lateinit var fragment: MainFragment
    private lateinit var view: BeatAutomationView

    @Before
    fun startApp() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // ViewModelProvider on the activity returns the activity-scoped instance, which the
        // assertions read their state from.
        viewModel = ViewModelProvider(controller.get())[MainViewModel::class.java]
        // The main screen is picked out of the nav host's children by its type, not by its
        // position.
        fragment = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragment_container_view)!!
            .childFragmentManager.fragments.first { it is MainFragment } as MainFragment
        view = fragment.binding.beatAutomationView
        fragment.binding.beatAuto.performClick()
        // The panel's model arrives after the click, and the metronome must exist before bars can
        // be driven.
        waitFor { view.automationModel != null && viewModel.metronome != null }
    }

    @After
    fun stop() {
        // Stops playback and waits until it has stopped, so no metronome keeps running after a
        // test.
        viewModel.stopBeat()
        waitFor { !viewModel.isBeatPlaying() }
    }

    private fun waitFor(condition: () -> Boolean) {
        // The limit is two minutes of real time; the 10 ms sleep lets IO threads move on between
        // looper rounds.
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            // the clock moves too, so the panel's closing transition can end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * The !! throws if no automation state has been published yet.
     */
    private fun state() = viewModel.automationStateLive.value!!

    /** Turns [wheelId] by the user's gesture until it shows [value] of [data]. */
    private fun choose(wheelId: Int, data: List<Int>, value: Int) {
        val wheel = view.requireViewById<CustomWheelView>(wheelId)
        // The number of items to scroll is positive when the target lies further down the list
        // than the item now shown.
        val items = data.indexOf(value) - wheel.currentItem
        // Each item is taken as 36 dp tall, and moving the finger up scrolls toward later items.
        // For example, a target 3 items ahead at density 2 gives dy = -3 * 36 * 2 = -216 px.
        val dy = -items * 36 * wheel.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        // The drag is spread over three seconds. The second move repeats the first position a
        // second later, so the finger rests before it lifts.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 5000f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, 5000f + dy, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10f, 5000f + dy, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10f, 5000f + dy, 0))
    }

    @Test
    fun wheelValuesRoundTripThroughTheDataStoreAndTheIncrementFollowsStartAndEnd() {
        // Start 120 is chosen first, and then end 100 below it.
        choose(R.id.start_bpm, view.automationModel!!.startBpmWheelData, 120)
        waitFor { state().startBpm == 120 }
        choose(R.id.end_bpm, view.automationModel!!.endBpmWheelData, 100)
        waitFor { state().endBpm == 100 }
        // counting down: the increment turns negative
        waitFor { state().incrementBpm < 0 }
        choose(R.id.wait, view.automationModel!!.waitWheelData, 3)
        waitFor { state().wait == 3 }
        // the panel shows the stored values again
        waitFor {
            val model = view.automationModel!!
            model.startBpmWheelData[model.startIndex] == 120 && model.endBpmWheelData[model.endIndex] == 100 &&
                model.waitWheelData[model.waitIndex] == 3 &&
                view.requireViewById<CustomWheelView>(R.id.wait).currentItem == model.waitIndex
        }
        // While the ramp counts down, every value the increment wheel offers is negative.
        assertTrue(view.automationModel!!.incrementBpmWheelData.all { it < 0 })
        // End 140 lies above start 120 again, so the stored increment turns positive.
        choose(R.id.end_bpm, view.automationModel!!.endBpmWheelData, 140)
        waitFor { state().endBpm == 140 && state().incrementBpm > 0 }
    }

    /** Sets a ramp 100 -> 110 by 5 every 2 bars and starts it (from the panel's start button). */
    private fun startRamp(fromButton: Boolean = true) {
        // Start and end are set and awaited before the increment, because the data source flips
        // the increment's sign when end and start cross. Setting 5 last keeps it at +5.
        viewModel.onStartBpmChanged(100)
        viewModel.onEndBpmChanged(110)
        waitFor { state().startBpm == 100 && state().endBpm == 110 }
        viewModel.onIncrementBpmChanged(5)
        viewModel.onWaitChanged(2)
        // The wait wheel must also show 2, so the panel has caught up with the stored values
        // before the ramp starts.
        waitFor { state().incrementBpm == 5 && state().wait == 2 && view.automationModel!!.waitWheelData[view.automationModel!!.waitIndex] == 2 }
        // the bars are driven by hand below
        viewModel.metronome!!.beatListener = null
        // let the panel's opening transition end before it closes again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A click on the button alone has to lead to both playback and the ramp, as the wait below
        // requires.
        if (fromButton) view.requireViewById<View>(R.id.start_button).performClick()
        else {
            // from the view model, while the metronome already plays
            viewModel.startBeat()
            waitFor { viewModel.isPlaying.value == true }
            viewModel.startAutomationBpmIncrement()
        }
        // A non-null indicatorJob shows that the indicator's work has begun as well.
        waitFor { viewModel.isAutomationRunningLiveData.value == true && viewModel.isBeatPlaying() && viewModel.indicatorJob != null }
    }

    private fun bar(): Int {
        // Beat 0 is a bar start. The action is launched in viewModelScope, and idle() runs it on
        // the main looper before the BPM is read.
        viewModel.viewModelScope.launch { BeatReachedAction(0, 0, viewModel)() }
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.metronome!!.source.bpm
    }

    @Test
    fun aRampFrom100To110By5Every2BarsStepsAndThenStops() {
        startRamp()
        assertEquals(100, viewModel.metronome!!.source.bpm)
        // With increment 5 every 2 bars, bars 1 and 2 play 100, bars 3 and 4 play 105, and bars 5
        // and 6 reach the end BPM 110.
        assertEquals(listOf(100, 100, 105, 105, 110, 110), List(6) { bar() })
        // A seventh bar past the end stops both playback and the ramp, and the BPM is left at 110.
        bar()
        waitFor { !viewModel.isBeatPlaying() && viewModel.isAutomationRunningLiveData.value == false }
        waitFor { viewModel.getBpm() == 110 }
    }

    @Test
    fun theIndicatorsCloseIconStopsTheRampEarly() {
        startRamp(fromButton = false)
        // After three bars the ramp has reached 105.
        assertEquals(listOf(100, 100, 105), List(3) { bar() })
        fragment.binding.autoIndicator.requireViewById<View>(R.id.close).performClick()
        waitFor { viewModel.isAutomationRunningLiveData.value == false }
        // With the ramp closed, four more bars stay at 105 and playback goes on.
        assertEquals(listOf(105, 105, 105, 105), List(4) { bar() })
        assertTrue(viewModel.isBeatPlaying())
    }
}

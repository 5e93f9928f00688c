package com.eldavik.jiepai

import android.content.Context
import android.media.AudioTrack
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.eldavik.jiepai.ui.main.MainFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowVibrator

/**
 * The main screen's view model as the running app holds it: MainActivity from the manifest, the
 * MainViewModel from its Hilt factory (the same instance MainFragment uses).
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var viewModel: MainViewModel

    // A device's AudioTrack blocks each write for the time it plays (44.1 kHz, 2 bytes a frame);
    // the shadow returns at once, so the writes are paced here the same way.
    private val realTime = ShadowAudioTrack.OnAudioDataWrittenListener { _, bytes, _ ->
        Thread.sleep(bytes.size / 88L)
    }

    @Before
    fun startApp() {
        ShadowVibrator.reset()
        ShadowAudioTrack.addAudioDataListener(realTime)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        viewModel = ViewModelProvider(controller.get())[MainViewModel::class.java]
        // setupBeatData (called by MainFragment after its first layout) loads the selected preset
        waitFor { viewModel.currentBeatLiveData.value != null && viewModel.metronome != null }
    }

    @After
    fun stop() {
        viewModel.stopBeat()
        waitFor { !viewModel.isBeatPlaying() }
        ShadowAudioTrack.removeAudioDataListener(realTime)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun storedBpm(): Int = runBlocking {
        viewModel.beatPresetDataSource.getItem(viewModel.getSelectedBeatId())!!.bpm
    }

    @Test
    fun plusAndMinusStepTheBpmAndStopAtTheRangeEnds() {
        viewModel.onBpmChanged(599)
        waitFor { viewModel.getBpm() == 599 }
        // +1 as the "+" button does, twice: 600 is the top
        viewModel.onBpmChanged(viewModel.getBpm() + 1)
        waitFor { viewModel.getBpm() == 600 }
        viewModel.onBpmChanged(viewModel.getBpm() + 1)
        waitFor { storedBpm() == 600 }
        assertEquals(600, viewModel.getBpm())
        assertEquals(600, viewModel.metronome!!.source.bpm)

        viewModel.onBpmChanged(11)
        waitFor { viewModel.getBpm() == 11 }
        viewModel.decreaseBpm()
        waitFor { viewModel.getBpm() == 10 }
        viewModel.decreaseBpm()
        waitFor { storedBpm() == 10 }
        assertEquals(10, viewModel.getBpm())
        assertEquals(10, viewModel.metronome!!.source.bpm)
    }

    @Test
    fun fourTapsHalfASecondApartGive120Bpm() {
        viewModel.onBpmChanged(60)
        waitFor { viewModel.getBpm() == 60 }
        val start = 1_000_000L
        for (i in 0 until 4) viewModel.onTapClick(start + i * 500L)
        waitFor { storedBpm() == 120 }
        assertEquals(120, viewModel.getBpm())
        assertEquals("120", viewModel.tapBpmMessage.value!!.content)
    }

    private fun vibrator() =
        shadowOf(controller.get().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

    @Test
    fun bpmStepsAndKeysVibrate() {
        // "-" step: the view model's event makes MainFragment vibrate
        viewModel.decreaseBpm()
        waitFor { vibrator().milliseconds > 0 }

        ShadowVibrator.reset()
        assertEquals(0L, vibrator().milliseconds)
        val fragment = controller.get().supportFragmentManager
            .findFragmentById(R.id.fragment_container_view)!!
            .childFragmentManager.fragments.first() as MainFragment
        // digit key "1" of the BPM keyboard
        fragment.binding.keyboardView.findViewById<View>(R.id.number_1)!!.performClick()
        assertTrue(vibrator().milliseconds > 0)
    }

    @Test
    fun backgroundPlayOffStopsPlaybackOnLeavingTheApp() {
        viewModel.isPlayWhenBackground = false
        viewModel.startBeat()
        waitFor { viewModel.isPlaying.value == true }
        controller.pause().stop()
        waitFor { viewModel.isPlaying.value == false }
        assertFalse(viewModel.isBeatPlaying())
        // closing the screen lets the track go
        controller.destroy()
        assertEquals(AudioTrack.STATE_UNINITIALIZED, viewModel.metronome!!.audioTrack.state)
    }

    @Test
    fun backgroundPlayOnKeepsPlaying() {
        viewModel.isPlayWhenBackground = true
        viewModel.startBeat()
        waitFor { viewModel.isPlaying.value == true }
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.isBeatPlaying())
        assertEquals(true, viewModel.isPlaying.value)
    }

    @Test
    fun theMetronomeTakesTheStoredPrivacySetting() {
        // this class stores no consent; the metronome is made after the setting was first read
        assertFalse(viewModel.metronome!!.isEnabled)
    }
}

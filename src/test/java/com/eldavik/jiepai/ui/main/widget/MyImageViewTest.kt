package com.eldavik.jiepai.ui.main.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.R
import com.eldavik.jiepai.data.preference.AppPreferenceImpl
import com.eldavik.jiepai.ui.main.MainFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The +BPM button of the main screen: press, hold (repeat), and a cancelled gesture. */
@RunWith(RobolectricTestRunner::class)
class MyImageViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Runs the main looper for about [millis] of real time, while the repeat job runs on IO. */
    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) run(20)
        assertTrue("condition not reached", condition())
    }

    @Test
    fun holdRepeatsTheStepAndACancelStopsIt() {
        // The DataStore outlives a test: start each one from the default preset.
        runBlocking {
            AppPreferenceImpl(context).setAgreePrivacy(true)
            AppPreferenceImpl(context).updateSelectedBeatId(1L)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager
            .findFragmentById(R.id.fragment_container_view) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        waitFor { fragment.viewModel.getCurrentBeatPreset()?.bpm == 120 }
        val button = fragment.binding.addBeat
        val now = SystemClock.uptimeMillis()

        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // The press itself steps once.
        waitFor { fragment.viewModel.getCurrentBeatPreset()?.bpm == 121 }
        // Held for 500 ms, the step repeats (every 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { fragment.viewModel.getCurrentBeatPreset()!!.bpm >= 124 }

        button.dispatchTouchEvent(
            MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 5f, 5f, 0)
        )
        run(300)
        val stopped = fragment.viewModel.getCurrentBeatPreset()!!.bpm
        run(500)
        assertEquals(stopped, fragment.viewModel.getCurrentBeatPreset()!!.bpm)
    }
}

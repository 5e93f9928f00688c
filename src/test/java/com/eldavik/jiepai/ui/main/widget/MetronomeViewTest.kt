package com.eldavik.jiepai.ui.main.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.R
import com.eldavik.jiepai.data.preference.AppPreferenceImpl
import com.eldavik.jiepai.ui.main.MainFragment
import grid.change.GridChange
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The beat grid of the main screen: a tap on a cell changes that beat's sound type. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MetronomeViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("condition not reached", condition())
    }

    @Test
    fun tapOnACellCyclesThatBeatsTypeAndSavesThePreset() {
        // The DataStore outlives a test: start each one from the default preset.
        runBlocking {
            AppPreferenceImpl(context).setAgreePrivacy(true)
            AppPreferenceImpl(context).updateSelectedBeatId(1L)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager
            .findFragmentById(R.id.fragment_container_view) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        val view = fragment.binding.metronomeView
        // The default preset is "0$2$2$2": Strong, then three Weak beats of one subdivision.
        waitFor { view.beats != null }
        assertEquals("0\$2\$2\$2", fragment.viewModel.getCurrentBeatPreset()!!.beatArrayStr)

        val layout = view.beats!!
        val cell = layout.changes.filterIsInstance<GridChange.Beat>()
            .first { it.columnIndex == 1 && it.rowIndex == 0 }
        // The view draws the layout shifted by minus its origin.
        val x = cell.center.x - layout.origin.x
        val y = cell.center.y - layout.origin.y
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))

        // Weak becomes Weak2 (3); the other beats keep their types.
        waitFor { fragment.viewModel.getCurrentBeatPreset()?.beatArrayStr == "0\$3\$2\$2" }
        waitFor { runBlocking { fragment.viewModel.beatPresetDataSource.getItem(1L) }?.beatArrayStr == "0\$3\$2\$2" }
        // Weak2 is drawn in its colour with a thin black ring, not as a black disc
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        assertEquals(ContextCompat.getColor(context, R.color.one), bitmap.getPixel(x.toInt(), y.toInt()))
    }
}

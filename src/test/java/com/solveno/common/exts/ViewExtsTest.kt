/*
 * Checks that setSafeClick drops a click that comes 249 ms after an accepted one and lets one
 * through at 250 ms.
 */
package com.solveno.common.exts

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewExtsTest {

    @Test
    fun aSecondClickWithin250msIsDropped() {
        val view = View(ApplicationProvider.getApplicationContext())
        var clicks = 0
        view.setSafeClick { clicks++ }
        val looper = shadowOf(Looper.getMainLooper())
        // The clock is moved a second ahead first, so the first click does not fall within 250 ms
        // of the clock's start.
        looper.idleFor(Duration.ofSeconds(1))

        view.performClick()
        looper.idleFor(Duration.ofMillis(249))
        view.performClick()
        assertEquals(1, clicks)

        // One more millisecond puts this click 250 ms after the accepted one, and it is counted.
        looper.idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }
}

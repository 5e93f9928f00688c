/*
 * Checks TextActivity. It is started with title and content extras, and the first test asserts
 * both texts are shown and that the back button finishes the activity. The second test starts it
 * without extras, recreates it, and asserts the fragment manager still holds exactly one
 * TextFragment.
 */
package com.solveno.common.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solveno.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TextActivityTest {

    @Test
    fun showsTitleAndContentAndBackLeaves() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TextActivity::class.java)
            .putExtra("TITLE_KEY", "User Agreement")
            .putExtra("CONTENT_KEY", "Use it for practice.")
        val activity = Robolectric.buildActivity(TextActivity::class.java, intent).setup().get()

        assertEquals("User Agreement", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Use it for practice.", activity.findViewById<TextView>(R.id.contentView)!!.text.toString())
        // The clock is moved past the click guard's 250 ms so that the back button's click is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.backButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatingKeepsOneTextScreen() {
        // No extras are needed here; only the fragment count after recreation is checked.
        val controller = Robolectric.buildActivity(TextActivity::class.java).setup()
        controller.recreate()

        // A recreated activity restores its fragments, so a count of one shows that no second
        // TextFragment was added on top.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is TextFragment })
    }
}

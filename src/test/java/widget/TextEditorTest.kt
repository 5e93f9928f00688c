/*
 * Checks how TextEditor reports to its Callback. A commit before show, and a second commit with no
 * change in between, give no event. clear empties the text, and hide leaves the TextView GONE.
 */
package widget

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TextEditorTest {
    @Test
    fun showHideClearAndCommitReachTheCallback() {
        val events = mutableListOf<String>()
        val textView = TextView(RuntimeEnvironment.getApplication()).apply { text = "120" }
        val editor = TextEditor(textView, object : TextEditor.Callback {
            override fun onShow() { events += "show" }
            override fun onHide() { events += "hide" }
            override fun onClear() { events += "clear" }
            override fun onCommit() { events += "commit" }
        })

        // This commit comes before show, and the expected list has no commit at its start, so it
        // must give no event.
        editor.commit()
        editor.show()
        editor.clear()
        editor.commit()
        // A repeated commit adds nothing, since the expected list holds a single "commit".
        editor.commit()
        editor.hide()
        // Runs any callbacks TextEditor posted on the main looper before the event list and view
        // state are checked.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("show", "clear", "commit", "hide"), events)
        assertEquals("", textView.text.toString())
        assertEquals(View.GONE, textView.visibility)
    }
}

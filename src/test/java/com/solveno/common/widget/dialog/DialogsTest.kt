/*
 * Robolectric tests for the common library's dialogs. Each dialog is shown in a host activity
 * through `show`, which commits the fragment and drains the main looper so `requireView()` works.
 * The tests then click the dialog's views and check that it is dismissed (`isAdded` turns false)
 * or that its callbacks ran in order. PrivacyDialog is hosted in WebViewActivity, because its
 * footer is expected to finish the host.
 */
package com.solveno.common.widget.dialog

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.solveno.common.R
import com.solveno.common.ui.TextActivity
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The common library's dialogs act on their buttons. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The commit from show() runs asynchronously, so the looper is idled before the dialog is
     * returned. Otherwise its view would not exist yet.
     */
    private fun <T : DialogFragment> show(host: FragmentActivity, dialog: T): T {
        dialog.show(host.supportFragmentManager, "dialog")
        idle()
        return dialog
    }

    /**
     * TextActivity serves only as a plain FragmentActivity host for dialogs that need no
     * particular activity.
     */
    private fun textHost() = Robolectric.buildActivity(TextActivity::class.java).setup().get()

    @Test
    fun confirmDialogOkCloses() {
        val dialog = show(textHost(), ConfirmDialog().apply { titleResId = R.string.dialog_ok })
        val ok = dialog.requireView().findViewById<TextView>(R.id.positive_button)!!
        assertEquals(context.getString(R.string.dialog_ok), ok.text.toString())

        ok.performClick()
        idle()

        // Idling after the click lets the dismissal transaction run, so isAdded being false shows
        // that the dialog removed itself.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun resultDialogShowsItsText() {
        val dialog = show(textHost(), ResultDialog().apply { resultText = "Saved" })

        assertEquals("Saved", dialog.requireView().findViewById<TextView>(R.id.text)!!.text.toString())
    }

    @Test
    fun contactListShowsTheAddressAndClosesOnATap() {
        val dialog = show(textHost(), ContactListDialog())
        val email = dialog.requireView().findViewById<TextView>(R.id.email_text)!!
        // The shown text is R.string.email_label formatted with the address, so the test builds
        // the same string to compare.
        assertEquals(context.getString(R.string.email_label, "support@studio.example"), email.text.toString())

        email.performClick()
        idle()

        assertFalse(dialog.isAdded)
    }

    @Test
    fun privacyDialogAgreeClosesAndReportsAndTheLinksAndFooterAct() {
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra("FEED_BACK_SCREEN_TYPE", WebViewModel.Simple("https://app.example/feedback.html", R.string.feedback, null))
        // A WebViewActivity host is used here, because the footer tap at the end must finish the
        // host activity.
        val host = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val calls = mutableListOf<String>()
        val dialog = show(host, PrivacyDialog().apply {
            onConfirmClick = { calls += "agree" }
            onAgreementClick = { calls += "terms" }
            onPrivacyClick = { calls += "policy" }
        })
        val content = dialog.requireView().findViewById<TextView>(R.id.content)!!
        // The content text becomes Spanned only after some delay. This polls up to 200 times,
        // sleeping 10 ms and idling each time, before the spans are read.
        repeat(200) { if (content.text !is Spanned) { Thread.sleep(10); idle() } }
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Every ClickableSpan is clicked in the order getSpans returns them. The expected list
        // requires the terms span to come before the policy span.
        links.forEach { it.onClick(content) }
        assertEquals(listOf("terms", "policy"), calls)

        // The agree button must call onConfirmClick and then dismiss the dialog. Both effects are
        // checked after idling.
        dialog.requireView().findViewById<TextView>(R.id.button)!!.performClick()
        idle()
        assertEquals(listOf("terms", "policy", "agree"), calls)
        assertFalse(dialog.isAdded)

        // A second dialog with no callbacks set shows that the footer tap alone finishes the host.
        val second = show(host, PrivacyDialog())
        second.requireView().findViewById<TextView>(R.id.footer)!!.performClick()
        assertTrue(host.isFinishing)
    }
}

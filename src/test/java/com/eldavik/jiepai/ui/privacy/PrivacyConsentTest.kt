/*
 * Checks the privacy consent flow that MainActivity shows on a first start. Before each test, the
 * stored agreement flag is set to false and the analytics SDK's static initialized flag is cleared
 * by reflection. shownDialog waits for the dialog fragment by its tag and then advances the clock
 * a second so that its buttons accept a click. The tests then press agree, disagree, back or the
 * two linked titles. They check the stored flag, the analytics init status, whether the activity
 * finishes, and which activity is started.
 */
package com.eldavik.jiepai.ui.privacy

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.MainViewModel
import com.eldavik.jiepai.R
import com.eldavik.jiepai.data.preference.AppPreferenceImpl
import com.solveno.common.ui.TextActivity
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Privacy consent at the first start, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun freshInstall() {
        // The preference store and the analytics SDK state outlive one test: start each as a fresh install.
        runBlocking { AppPreferenceImpl(context).setAgreePrivacy(false) }
        // The field is static, so the reflective write takes a null receiver.
        UMConfigure::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Each round moves the looper clock 10 ms and then sleeps 10 ms of real time, for up to 500
     * rounds. It throws AssertionError when the condition never holds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    private fun start(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun privacyDialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("PrivacyDialogFragment") as PrivacyDialogFragment?

    private fun shownDialog(activity: MainActivity): PrivacyDialogFragment {
        waitUntil { privacyDialog(activity)?.dialog?.isShowing == true }
        // past the 250 ms of the safe click after the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return privacyDialog(activity)!!
    }

    @Test
    fun firstStartShowsTheConsentDialogThatAnOutsideTapDoesNotClose() {
        val activity = start().get()
        val fragment = shownDialog(activity)

        // Only a tap outside is checked here; back is covered by backLeavesTheApp.
        assertFalse(shadowOf(fragment.dialog!!).isCancelableOnTouchOutside)
        val text = fragment.binding.descriptionContent.text.toString()
        assertTrue(text.startsWith(context.getString(R.string.read_and_agree)))
        assertTrue(text.contains("《服务协议》《隐私政策》"))
        // Analytics must not be initialized before the user agrees.
        assertFalse(UMConfigure.getInitStatus())
    }

    @Test
    fun agreeStoresTheFlagStartsAnalyticsOnceAndARestartShowsNoDialog() {
        val controller = start()
        val activity = controller.get()
        shownDialog(activity).binding.agreeButton.performClick()

        // Agreeing must both store the flag and start analytics; the dialog is removed separately,
        // so it gets its own wait.
        waitUntil { runBlocking { AppPreferenceImpl(context).agreePrivacyFlow.first() } && UMConfigure.getInitStatus() }
        waitUntil { privacyDialog(activity) == null }

        // Another stored setting re-emits the stored flag: the set-up does not run again.
        UMConfigure::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // Writing an unrelated preference makes the stored flag re-emit. About 300 ms of looper
        // time follows, and the init status must stay false after the manual reset.
        runBlocking { AppPreferenceImpl(context).updateSelectedBeatId(7) }
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        assertFalse(UMConfigure.getInitStatus())

        controller.pause().stop().destroy()
        val restarted = start().get()
        val viewModel = ViewModelProvider(restarted)[MainViewModel::class.java]
        // On a restart the stored agreement reaches agreePrivacyLive, and only then is the absence
        // of the dialog meaningful.
        waitUntil { viewModel.agreePrivacyLive.value == true }
        assertNull(privacyDialog(restarted))
    }

    @Test
    fun disagreeLeavesTheAppAndStoresNothing() {
        val activity = start().get()
        shownDialog(activity).binding.disagreeButton.performClick()

        waitUntil { activity.isFinishing }
        // Disagreeing leaves the stored flag at its false value.
        assertFalse(runBlocking { AppPreferenceImpl(context).agreePrivacyFlow.first() })
        assertFalse(UMConfigure.getInitStatus())
    }

    @Test
    fun backLeavesTheApp() {
        val activity = start().get()
        // Back is sent to the dialog itself, since it is the dialog that receives it while shown.
        shownDialog(activity).dialog!!.onBackPressed()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTwoTitlesOpenTheUserAgreementAndThePrivacyPolicy() {
        val activity = start().get()
        val content = shownDialog(activity).binding.descriptionContent
        waitUntil { content.text is Spanned }
        // The spans come back in text order: the first opens the user agreement and the second
        // opens the privacy policy.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }

        links[0].onClick(content)
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(TextActivity::class.java.name, agreement.component!!.className)
        assertEquals(context.getString(R.string.user_service), agreement.getStringExtra("TITLE_KEY"))
        assertEquals(context.getString(R.string.user_service_content), agreement.getStringExtra("CONTENT_KEY"))

        links[1].onClick(content)
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        // The policy page travels as a parcelable WebViewModel.Simple that carries the URL and the
        // title resource id.
        val page = policy.getParcelableExtra<WebViewModel>("FEED_BACK_SCREEN_TYPE") as WebViewModel.Simple
        assertEquals(context.getString(R.string.privacy_policy_url), page.url)
        assertEquals(R.string.privacy_policy, page.title)
    }
}

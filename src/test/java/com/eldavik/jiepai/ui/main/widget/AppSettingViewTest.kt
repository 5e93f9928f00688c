/*
 * Opens the app-setting panel in a running MainActivity and checks where each of four rows leads.
 * Back hides the panel, and the privacy, user-service and feedback rows each start another
 * activity; the test reads that activity's intent back through Robolectric's shadow. Setup and
 * every click let one second of main-looper time pass, so transitions and posted work finish
 * before the asserts.
 */
package com.eldavik.jiepai.ui.main.widget

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.R
import com.eldavik.jiepai.data.preference.AppPreferenceImpl
import com.solveno.common.ui.TextActivity
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The app-setting panel, opened from the main screen's app-setting button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSettingViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var activity: MainActivity

    @Before
    fun openPanel() {
        // Consent is stored before the activity is built, so the main screen starts with it
        // already recorded.
        runBlocking { AppPreferenceImpl(context).setAgreePrivacy(true) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One second of looper time after setup lets the main screen finish starting before its
        // button is clicked, and the second idle lets the panel open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.app_setting)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun clickRow(id: Int) {
        // Rows are looked up inside the panel's own view tree, not the whole activity.
        activity.findViewById<AppSettingView>(R.id.app_setting_view)!!.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun backClosesThePanel() {
        val panel = activity.findViewById<AppSettingView>(R.id.app_setting_view)!!
        assertEquals(View.VISIBLE, panel.visibility)

        clickRow(R.id.back_icon)

        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun privacyRowOpensThePrivacyPolicyPage() {
        clickRow(R.id.privacy_container)

        // nextStartedActivity takes the oldest started intent not yet read, which here is the one
        // the row click started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The page travels in the "FEED_BACK_SCREEN_TYPE" extra as a WebViewModel; the cast to
        // Simple fails if another kind is sent.
        val page = started.getParcelableExtra<WebViewModel>("FEED_BACK_SCREEN_TYPE") as WebViewModel.Simple
        assertEquals(context.getString(R.string.privacy_policy_url), page.url)
    }

    @Test
    fun userServiceRowOpensTheUserAgreementText() {
        clickRow(R.id.user_service_container)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TextActivity::class.java.name, started.component!!.className)
        // Title and body go as plain strings in "TITLE_KEY" and "CONTENT_KEY", resolved from
        // resources before the intent is sent.
        assertEquals(context.getString(R.string.user_service), started.getStringExtra("TITLE_KEY"))
        assertEquals(context.getString(R.string.user_service_content), started.getStringExtra("CONTENT_KEY"))
    }

    @Test
    fun feedbackRowOpensTheFeedbackPage() {
        clickRow(R.id.feedback_container)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        val page = started.getParcelableExtra<WebViewModel>("FEED_BACK_SCREEN_TYPE") as WebViewModel.Simple
        // The feedback address is a fixed literal, and the title travels as a string resource id
        // rather than as text.
        assertEquals("https://app.example/feedback.html", page.url)
        assertEquals(R.string.feedback, page.title)
    }
}

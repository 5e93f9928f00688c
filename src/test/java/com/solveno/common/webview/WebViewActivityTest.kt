/*
 * Robolectric tests that start WebViewActivity with a WebViewModel under the
 * "FEED_BACK_SCREEN_TYPE" extra and check what it does. They cover the URL it loads, how its
 * WebViewClient routes links, the file-chooser and permission paths of its WebChromeClient, and
 * one fragment surviving recreation. They also check that each model survives a Parcel round trip.
 * The `start` helper builds every activity, and `idle` drains the work an activity posts after a
 * result or permission answer.
 */
package com.solveno.common.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solveno.common.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** WebViewActivity and its FeedBackWebViewFragment. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val url = "https://app.example/feedback.html"

    /**
     * setup() runs create, start and resume, so the WebView has already been asked to load before
     * any assertion. The default model is a Simple one with no third argument.
     */
    private fun start(model: WebViewModel = WebViewModel.Simple(url, R.string.feedback, null)): ActivityController<WebViewActivity> {
        val intent = Intent(context, WebViewActivity::class.java).putExtra("FEED_BACK_SCREEN_TYPE", model)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
    }

    /**
     * Advances the main looper by one second of virtual time, so callbacks posted on it run before
     * the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun simpleModelLoadsItsUrlAndShowsItsTitle() {
        val activity = start().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(context.getString(R.string.feedback), activity.findViewById<TextView>(R.id.titleView)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mailButton)!!.visibility)
        assertTrue(webView.settings.javaScriptEnabled)
    }

    @Test
    fun weixinLinkIsHandedToTheSystemAndAnHttpLinkLoadsInPlace() {
        val activity = start().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        // The client comes from the WebView's shadow, so this is the client the activity installed
        // itself.
        val client = shadowOf(webView).webViewClient

        // True means the activity took over the link. The next started activity must be an
        // ACTION_VIEW intent with the exact same data string.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business/?t=abc"))
        val handedOn = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handedOn.action)
        assertEquals("weixin://dl/business/?t=abc", handedOn.dataString)

        // An http link also returns true, but it is loaded into the same WebView. The null check
        // below shows that it started no further activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://app.example/next.html"))
        assertEquals("http://app.example/next.html", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fileChooserHandsThePickedFileToThePage() {
        // Android 13 and later need no storage permission for the picker; the page names no type.
        val activity = start().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        var received: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent? = null
        }
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { received = it }, params)

        // The started intent wraps the GET_CONTENT intent under EXTRA_INTENT, so the request is
        // unwrapped before its action and type are checked.
        val request = shadowOf(activity).nextStartedActivityForResult
        val getContent = request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.action)
        assertEquals("*/*", getContent.type)
        val picked = Uri.parse("content://media/external/images/media/7")
        // The result is matched to the pending request by its intent. A picked URI given as plain
        // data must reach the page as a one-element array.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()

        assertArrayEquals(arrayOf(picked), received)
    }

    @Test
    fun deniedStoragePermissionAnswersThePageWithNull() {
        // Up to Android 12 the picker asks for storage permission.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        // SDK_INT has just been set to S_V2, so this activity takes the path that asks for a
        // storage permission first.
        val activity = start().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        var answered = false
        // Starting from an empty array, not null, and with a separate flag, lets the later asserts
        // prove the callback ran and was given null.
        var received: Array<Uri>? = arrayOf()
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { answered = true; received = it }, null)

        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0])
        // -1 is PackageManager.PERMISSION_DENIED. The page is expected to get null, and the user
        // is expected to see the permission toast.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        idle()

        assertTrue(answered)
        assertNull(received)
        assertEquals(context.getString(R.string.feedback_photo_permission_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backButtonFinishesTheActivityAlsoAfterARotation() {
        val controller = start()
        // recreate() simulates a configuration change. The count below requires exactly one
        // FeedBackWebViewFragment afterwards, not one per creation.
        controller.recreate()
        val activity = controller.get()
        idle()

        assertEquals(1, activity.supportFragmentManager.fragments.count { it is FeedBackWebViewFragment })
        activity.findViewById<View>(R.id.backButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun modelsSurviveParcelling() {
        // Covers the Simple variant with a non-null third argument, the FeedBack object and the
        // HaircutAd variant. Equality after reading relies on each model's equals.
        for (model in listOf(WebViewModel.Simple(url, R.string.feedback, "a=1"), WebViewModel.FeedBack, WebViewModel.HaircutAd("https://ref.example"))) {
            val parcel = Parcel.obtain()
            parcel.writeParcelable(model, 0)
            // Rewinds the parcel so reading starts at the written model. Without this the read
            // would start past the data.
            parcel.setDataPosition(0)
            assertEquals(model, parcel.readParcelable<WebViewModel>(WebViewModel::class.java.classLoader))
            parcel.recycle()
        }
    }
}

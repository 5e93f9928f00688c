/*
 * Shows a web page in a fragment with a title bar, a progress bar, a back button and, for feedback
 * pages, a mail button. The WebViewModel argument read in onCreate drives every later step:
 * styling, extra request headers, the file type offered to the page and whether the first load is
 * a POST. Page file uploads share filePathCallback and pendingIntent across three steps. The
 * chrome client stores the callback and either asks for permission or opens a picker, the
 * permission result opens the saved picker or cancels, and the activity result returns the picked
 * URIs.
 */
package com.solveno.common.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.solveno.common.R
import com.solveno.common.exts.setSafeClick
import dagger.hilt.android.AndroidEntryPoint
import databinding.FeedBackScreenBinding
import app.util.dpToPx

@AndroidEntryPoint
class FeedBackWebViewFragment : Hilt_FeedBackWebViewFragment() {

    private val TAG = "FeedBackWebViewFragment"
    private lateinit var binding: FeedBackScreenBinding
    private lateinit var webModel: WebViewModel

    /**
     * Set by a host that wants to close the screen itself; when it is null, back and close fall
     * through to the navigation controller. It is a plain field, so a recreated fragment has none
     * until the host sets it again.
     */
    var closeAction: (() -> Unit)? = null
    /**
     * Holds the page's upload callback between the picker opening and its result. Each path that
     * ends an upload passes it a value, where null means cancelled, and then clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the argument is missing or is not a WebViewModel, so the screen cannot start
        // without a page to show.
        webModel = arguments
            ?.get("FEED_BACK_SCREEN_TYPE")
            as? WebViewModel
            ?: throw IllegalStateException("WebViewScreen cannot be null")

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
        ) {
            // Back walks the page history first and closes the screen only when there is nothing
            // left to go back to. The callback is tied to this fragment's lifecycle, so it stops
            // intercepting once the fragment is destroyed.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                closeAction?.invoke() ?: findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.feed_back_screen, container, false)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.backButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backButton))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        val mailButton = ViewBindings.findChildViewById<TextView>(view, R.id.mailButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mailButton))
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleView))
        val rootContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rootContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rootContainer))
        val webView = ViewBindings.findChildViewById<android.webkit.WebView>(view, R.id.web_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.web_view))
        binding = FeedBackScreenBinding(
            view as ConstraintLayout,
            backButton,
            progressBar,
            mailButton,
            titleView,
            rootContainer,
            webView
        )
        return binding.root
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Feedback pages show the mail button, ad pages hide it and tint the background, and all
        // other pages hide it. Every branch sets the same elevation.
        when (webModel) {
            is WebViewModel.FeedBack -> {
                binding.mailButton.isVisible = true

                ViewCompat.setElevation(binding.root, 3.dpToPx())
            }

            is WebViewModel.HaircutAd -> {
                binding.root.setBackgroundResource(R.color.ad_background_color)
                binding.mailButton.isGone = true

                ViewCompat.setElevation(binding.root, 3.dpToPx())
            }

            else -> {
                binding.mailButton.isGone = true
                ViewCompat.setElevation(binding.root, 3.dpToPx())
            }
        }

        // title is a string resource ID; when it is null, the title view keeps the text from the
        // layout.
        webModel.title?.let { binding.titleView.text = getString(it) }

        binding.backButton.setSafeClick {
            closeAction?.invoke() ?: findNavController().navigateUp()
        }

        binding.mailButton.setSafeClick {
            // Skipped while detached, because every lookup below needs the activity.
            if (activity != null) {
                val to = "feedback@mail.example"
                val uri = "mailto:$to".toUri()
                val intent = Intent(Intent.ACTION_SENDTO, uri)


                val applicationInfo = requireActivity().applicationContext.applicationInfo
                val labelRes = applicationInfo.labelRes
                // An app whose label is a literal string rather than a resource has labelRes 0, so
                // the literal is used.
                val appName = if (labelRes == 0) {
                    applicationInfo.nonLocalizedLabel.toString()
                } else {
                    requireActivity().applicationContext.getString(labelRes)
                }
                // A failed lookup leaves the version empty instead of stopping the mail.
                val appVersion = try {
                    val packageInfo =
                        requireActivity().packageManager.getPackageInfo(
                            requireActivity().packageName,
                            0
                        )
                    packageInfo.versionName ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                val brand = Build.BRAND
                val model = Build.MODEL
                val osVersion = Build.VERSION.RELEASE

                // Builds the subject line: for app Demo, version 2.1, brand B, model M and release
                // 14, it reads App:Demo(2.1);B(M,14);.
                val appInfo = StringBuilder().apply {
                    append("App:")
                    append(appName).append('(').append(appVersion).append(");")
                    append(brand).append('(').append(model).append(',').append(osVersion).append(");")
                }.toString()

                intent.putExtra(Intent.EXTRA_SUBJECT, appInfo)
                intent.putExtra(Intent.EXTRA_TEXT, "")
                // cc
                intent.putExtra(Intent.EXTRA_CC, "")

                val chooser = Intent.createChooser(intent, "Please select your mail client")
                requireActivity().startActivity(chooser)
            }
        }

        // webView
        val webView = binding.webView
        // Pages that rely on scripts or DOM storage need both settings switched on.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // The WebView loads every non-null URL itself, so links never leave for an outside
            // browser; returning true tells the WebView the navigation was handled.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url == null) return false
                Log.i("webView", "override url $url")
                try {
                    // This scheme is passed to the system as a view intent instead of being loaded
                    // in the page.
                    if (url.startsWith("weixin://")) {
                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                        // Try starting the WeChat application
                        view.context.startActivity(intent)
                        // Intercept the URL
                        return true
                    } else {
                        // Ad pages send their referer on every followed link; other pages get an
                        // empty header map.
                        val headers: MutableMap<String, String> = HashMap()
                        (webModel as? WebViewModel.HaircutAd)?.let { headers["Referer"] = it.referer }
                        view.loadUrl(url, headers)
                    }
                } catch (e: Exception) {
                    // On any failure, such as no app handling the scheme, returning false lets the
                    // WebView try the URL itself.
                    return false
                }
                // Intercept the URL
                return true
            }
        }


        webView.webChromeClient = FileChooserChromeClient()

        (webModel as? WebViewModel.Simple)?.postData?.toByteArray(Charsets.UTF_8)?.let {
            // postUrl returns Unit, so the elvis branch runs only when the model is not Simple or
            // has no postData. In that case the URL is loaded with a plain GET.
            webView.postUrl(webModel.url, it)
        } ?: webView.loadUrl(webModel.url)
    }

    // From Android 13 this permission is always denied, and the content picker needs none.
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )
        .filter { Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU }.toTypedArray()

    /**
     * The picker intent built while permission is being requested, launched once the permission is
     * granted.
     */
    private var pendingIntent: Intent? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the one every picker launch in this fragment uses.
        if (requestCode == 1) {
            if (filePathCallback == null) {
                return
            }
            var results: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                results = data.data
            }

            if (filePathCallback != null && requestCode == 1) {
                // A single pick arrives as dataString and takes priority; otherwise clipData
                // carries several picks, one URI per item. A cancel or missing data yields null,
                // which the WebView takes as a cancelled upload.
                val result: Array<Uri>? = when {
                    resultCode == Activity.RESULT_OK && data != null -> {
                        data.dataString?.let { arrayOf(Uri.parse(it)) } ?: data.clipData?.let {
                            Array(it.itemCount) { i ->
                                it.getItemAt(i).uri
                            }
                        }
                    }

                    else -> null
                }
                filePathCallback?.onReceiveValue(result)
                filePathCallback = null
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A denial, or any other request code, shows a toast and ends the upload with null so the
        // page is not left waiting.
        if (requestCode != 100 || grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(
                requireContext(), getString(R.string.feedback_photo_permission_toast),
                Toast.LENGTH_SHORT
            ).show()
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        } else {
            // Permission granted: opens the picker saved when permission was requested, with the
            // request code that onActivityResult expects.
            pendingIntent?.let {
                val chooser = Intent.createChooser(it, getString(R.string.select_image))
                startActivityForResult(chooser, 1)
            }
        }
    }

    inner class FileChooserChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // Hidden once the page reports 100, and shown again whenever progress drops below
            // that.
            binding.progressBar.isVisible = newProgress < 100
            binding.progressBar.progress = newProgress

            Log.d(TAG, "onProgress changed: $newProgress")
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        @SuppressLint("NewApi")
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // A newer chooser request replaces an older one, so the older callback is ended with
            // null first.
            if (this@FeedBackWebViewFragment.filePathCallback != null) {
                this@FeedBackWebViewFragment.filePathCallback!!.onReceiveValue(null)
            }
            Log.e("UPFILE", "file chooser params：$fileChooserParams")
            this@FeedBackWebViewFragment.filePathCallback = filePathCallback

            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // The type is chosen in this order: the model's mimeType, then the page's first
            // accepted type, then any file. For a model without a mimeType and a page that accepts
            // image/png, the picker asks for image/png.
            intent.type = when {
                !webModel.mimeType.isNullOrEmpty() -> webModel.mimeType
                !fileChooserParams?.acceptTypes?.firstOrNull().isNullOrEmpty() -> fileChooserParams?.acceptTypes?.get(0)
                else -> "*/*"
            }

            Log.e("UPFILE", "intent type ${intent.type}")
            val activity = activity

            // A permission counts as held unless it is explicitly denied. On Android 13 and later,
            // storagePermissions is empty, so all() is true and the picker opens at once whenever
            // the fragment is attached.
            val granted = activity != null && storagePermissions.all {
                ContextCompat.checkSelfPermission(
                    activity,
                    it
                ) != PackageManager.PERMISSION_DENIED
            }
            // Without permission, the picker waits in pendingIntent until
            // onRequestPermissionsResult, with code 100, decides.
            if (!granted) {
                requestPermissions(storagePermissions, 100)
                pendingIntent = intent
            } else {
                val chooser = Intent.createChooser(intent, getString(R.string.select_image))
                startActivityForResult(chooser, 1)
            }
            // Returning true tells the WebView that the app takes over answering filePathCallback.
            return true
        }
    }
}

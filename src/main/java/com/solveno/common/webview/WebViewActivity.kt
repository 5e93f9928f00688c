/*
 * Hosts the web page fragment. It reads the page description from the launching intent, tints the
 * container for ad pages, and attaches one fragment whose close action finishes this activity.
 */
package com.solveno.common.webview

import android.os.Bundle
import android.widget.FrameLayout
import base.BaseActivity
import com.solveno.common.R
import databinding.ActivityWebviewBinding
import utils.prepareActivity

class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        prepareActivity(this)
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val feedbackType = intent?.getParcelableExtra<WebViewModel>("FEED_BACK_SCREEN_TYPE")
        // Throws right away when the intent carries no page description; the fragment also refuses
        // to start without one.
        feedbackType!!
        val container = findViewById<FrameLayout?>(R.id.container)
        if (container != null && feedbackType is WebViewModel.HaircutAd) {
            container.setBackgroundResource(R.color.ad_background_color)
        }

        // After a rotation the fragment manager has restored the fragment: reuse it, so only one
        // is shown, and give it the close action again.
        val fragment = (supportFragmentManager.findFragmentByTag(FeedBackWebViewFragment::class.simpleName)
                as? FeedBackWebViewFragment ?: FeedBackWebViewFragment()).apply {
            // The fragment reads this key in its own onCreate, so it must be set before the
            // transaction commits.
            arguments = Bundle().apply {
                putParcelable("FEED_BACK_SCREEN_TYPE", feedbackType)
            }
            closeAction = {
                finishAfterTransition()
            }
        }

        if (!fragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment, FeedBackWebViewFragment::class.simpleName)
            .commit()
    }


}

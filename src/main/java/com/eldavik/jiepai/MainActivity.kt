package com.eldavik.jiepai

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.component.BaseActivity
import app.component.BindingCallback
import binding.ActivityMainBinding
import com.eldavik.jiepai.ui.privacy.PrivacyDialogFragment
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.openPrivacyPolicy
import support.openUserAgreement
import uistate.MainEvent

/**
 * The launcher activity. Its layout hosts the nav graph (start destination MainFragment) under a
 * full-screen flash view.
 */
class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // AGREE_PRIVACY_KEY: once true the analytics start (ObserverWrapper kind 0); while false
        // the consent dialog is shown. A refusal leaves the app. Other stored settings re-emit the
        // same flag; only its changes count.
        val agreePrivacyLive = viewModel.agreePrivacyLive.distinctUntilChanged()
        agreePrivacyLive.observe(this, ObserverWrapper(this, 0))
        agreePrivacyLive.observe(this) { agreed ->
            if (!agreed) showPrivacyDialog()
        }
        // A bar start of a preset with flash on flashes the flash view for one beat.
        viewModel.flashLive.observe(this, BindingCallback(this, 0))
        lifecycleScope.launch {
            viewModel.mainEventFlow.collect {
                if (it == MainEvent.PrivacyNotAgreed) finishAndRemoveTask()
            }
        }
    }

    private val viewModel by viewModels<MainViewModel>()

    // 后台播放关闭时, 应用进入后台即停止播放
    override fun onStop() {
        super.onStop()
        if (!viewModel.isPlayWhenBackground) viewModel.stopBeat()
    }

    /**
     * Shows PrivacyDialogFragment (or takes the one restored after a rotation) and answers its
     * buttons and its two titles.
     */
    private fun showPrivacyDialog() {
        val tag = PrivacyDialogFragment::class.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? PrivacyDialogFragment
            ?: PrivacyDialogFragment().also { it.show(supportFragmentManager, tag) }
        dialog.onConfirmClick = {
            dialog.dismiss()
            lifecycleScope.launch {
                AgreePrivacyAction(viewModel)()
                AgreePrivacyLogAction(viewModel)(true)
            }
        }
        dialog.onCancelClick = {
            lifecycleScope.launch { AgreePrivacyLogAction(viewModel)(false) }
        }
        dialog.onAgreementClick = { openUserAgreement() }
        dialog.onPrivacyClick = { openPrivacyPolicy() }
    }

    /**
     * Starts the analytics SDK off the main thread, once the user has agreed to the privacy policy
     * (MyApp only pre-initialises it).
     */
    fun setupUMSDK() {
        lifecycleScope.launch(Dispatchers.IO) {
            UMConfigure.init(this@MainActivity, "YOUR_UMENG_APP_KEY", "oppo", UMConfigure.DEVICE_TYPE_PHONE, "")
        }
    }
}

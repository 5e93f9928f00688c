package support

import android.app.Activity
import android.content.Intent
import com.eldavik.jiepai.R
import com.solveno.common.ui.TextActivity
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel

/**
 * The privacy-policy page: privacy_policy_url in the common web view, titled privacy_policy.
 */
fun Activity.openPrivacyPolicy() {
    val page = WebViewModel.Simple(getString(R.string.privacy_policy_url), R.string.privacy_policy, null)
    startActivity(Intent(this, WebViewActivity::class.java).putExtra("FEED_BACK_SCREEN_TYPE", page))
}

/**
 * The user agreement: user_service and user_service_content in the common text screen.
 */
fun Activity.openUserAgreement() {
    startActivity(
        Intent(this, TextActivity::class.java)
            .putExtra("TITLE_KEY", getString(R.string.user_service))
            .putExtra("CONTENT_KEY", getString(R.string.user_service_content))
    )
}

/*
 * Logs the given privacy-agreement flag and dispatches a PrivacyNotAgreed main event through the
 * view model only when the flag is false.
 */
package com.eldavik.jiepai

import app.logging.Logger
import uistate.MainEvent

class AgreePrivacyLogAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke(agreePrivacy: Boolean) {
        Logger.tag("agreePrivacyLog")
        Logger.log("agreePrivacy is $agreePrivacy")
        if (!agreePrivacy) {
            viewModel.dispatchMainEvent(MainEvent.PrivacyNotAgreed)
        }
    }
}

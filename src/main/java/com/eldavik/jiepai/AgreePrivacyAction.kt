/*
 * Stores in the app preferences that the user agreed to the privacy terms.
 */
package com.eldavik.jiepai

class AgreePrivacyAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.appPreference.setAgreePrivacy(true)
    }
}

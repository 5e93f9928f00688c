/*
 * Holds an empty MutableLiveData of String, and on construction formats privacy_content with the
 * terms-of-service and privacy-policy strings from the ResourceStringProvider, keeping the result
 * only in a local value.
 */
package com.solveno.common.widget.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.ResourceStringProvider
import com.solveno.common.R

class PrivacyDialogViewModel(private val resourceStringProvider: ResourceStringProvider) :
    ViewModel() {
    private val _text = MutableLiveData<String>()

    init {
        val full = resourceStringProvider.context.getString(
            R.string.privacy_content,
            resourceStringProvider.getString(R.string.terms_of_service),
            resourceStringProvider.getString(R.string.privacy_policy)
        )
    }
}

/*
 * Builds the consent text for the privacy dialog off the main thread and publishes it through
 * content. A resource prefix is followed by two bracketed literals and then a resource suffix.
 * Each literal is made bold, tinted and clickable, and a tap runs the callback the dialog passed
 * in.
 */
package com.eldavik.jiepai.ui.privacy

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.ResourceStringProvider
import com.eldavik.jiepai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrivacyViewModel(val repository: ResourceStringProvider) :
    ViewModel() {
    /**
     * Holds the last built text, so an observer that subscribes later still receives it.
     */
    private val mutableContent = MutableLiveData<CharSequence>()
    val content: LiveData<CharSequence> = mutableContent

    fun getPrivacyMainContent(onAgreementClick: () -> Unit, onPrivacyClick: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val color = ContextCompat.getColor(repository.context, R.color.pink_primary_default)

            val agreement = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onAgreementClick()
                }

                // Keeps the span's default link drawing but removes the underline. The colour
                // comes from the ForegroundColorSpan set on the same range.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            val privacyClickCallback = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPrivacyClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.apply {
                append(repository.getString(R.string.read_and_agree))
                val agreementStr = "《服务协议》"
                val agreementStrLength = agreementStr.length
                append(agreementStr)
                // The span covers exactly what was just appended. If the read_and_agree string is
                // 10 chars, this literal of 6 chars spans 10 to 16.
                var start = length - agreementStrLength
                setSpan(
                    agreement,
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // INCLUSIVE_EXCLUSIVE means text appended at the end is not pulled into the span,
                // so later appends stay unstyled.
                setSpan(
                    ForegroundColorSpan(color),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                val privacyPolicyStr = "《隐私政策》"
                val privacyPolicyLength = privacyPolicyStr.length
                append(privacyPolicyStr)
                // The second literal follows directly with no separator; continuing the example,
                // it spans 16 to 22.
                start = length - privacyPolicyLength
                setSpan(
                    privacyClickCallback,
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(color),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(repository.getString(R.string.data_services))
            }
            // postValue is needed because this runs on an IO thread. The SpannedString hands
            // observers a copy that later builder edits cannot change.
            mutableContent.postValue(SpannedString(spannableStringBuilder))
        }
    }
}

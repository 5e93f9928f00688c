/*
 * Shows a consent dialog that the user cannot cancel. Its text holds two tappable, colored links,
 * and below it sit an agree button and a footer that finishes the host activity. onCreate reads
 * the colors and the button drawable from the theme's PrivacyDialog attributes into fields,
 * onCreateView applies them to the inflated binding, and onViewCreated builds the linked text and
 * wires the clicks. The fields are filled before onCreateView reads them because the fragment
 * lifecycle calls onCreate first. A null callback makes its tap do nothing beyond the built-in
 * dismiss or finish.
 */
package com.solveno.common.widget.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.solveno.common.R
import com.solveno.common.databinding.PresetNameBinding
import com.solveno.common.exts.setSafeClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PrivacyDialog: Hilt_PrivacyDialog() {
    companion object {
        private const val UNSET = 0
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PresetNameBinding

    /**
     * Agree closes the dialog and then calls onConfirmClick; the two link texts call
     * onAgreementClick (terms of service) and onPrivacyClick (privacy policy).
     */
    var onConfirmClick: (() -> Unit)? = null
    var onAgreementClick: (() -> Unit)? = null
    var onPrivacyClick: (() -> Unit)? = null

    /**
     * These initial values remain only for fields that onCreate never reaches, for example when an
     * exception stops the try block early.
     */
    private var buttonBackground: Drawable? = null
    private var titleColor = Color.BLACK
    private var contentColor = Color.parseColor("#FF505050")
    private var linkColor = Color.parseColor("#FE6D87")
    private var buttonTextColor = Color.WHITE
    private var backgroundColor = Color.WHITE
    /**
     * Copies contentColor once at construction, so it holds #FF505050 until onCreate assigns it
     * again.
     */
    private var footerTextColor = contentColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style only if it is set before the dialog is created, which
        // is why it happens here.
        setStyle(STYLE_NORMAL, R.style.RoundRectDialog)
        // With this off, back presses and outside taps do not dismiss the dialog, so only the
        // button or the footer can close it.
        this.isCancelable = false
        requireContext().apply {
            theme?.obtainStyledAttributes(
                R.styleable.PrivacyDialog
            )?.let {
                // Assignments run in order, so if one call throws, the fields already read keep
                // their theme values and the rest keep their initial values.
                try {
                    //background
                    backgroundColor = it.getColor(
                        R.styleable.PrivacyDialog_backgroundColor, Color.WHITE
                    )

                    //title
                    titleColor = it.getColor(
                        R.styleable.PrivacyDialog_titleTextColor, Color.BLACK
                    )

                    //content
                    contentColor = it.getColor(
                        R.styleable.PrivacyDialog_contentTextColor,
                        ContextCompat.getColor(this, R.color.content)
                    )
                    linkColor = it.getColor(
                        R.styleable.PrivacyDialog_linkTextColor,
                        ContextCompat.getColor(this, R.color.pink)
                    )

                    //footer
                    buttonTextColor = it.getColor(
                        R.styleable.PrivacyDialog_footerTextColor, Color.WHITE
                    )
                    // The fallback is the contentColor just read, so the footer matches the
                    // content text unless closeTextColor is set; the footerTextColor attribute
                    // colors the button text instead.
                    footerTextColor = it.getColor(
                        R.styleable.PrivacyDialog_closeTextColor, contentColor
                    )
                    // When the attribute is absent, getDrawable returns null and the
                    // oval_r_o_button drawable is used.
                    buttonBackground = it.getDrawable(
                        R.styleable.PrivacyDialog_buttonBackground
                    ) ?: ContextCompat.getDrawable(
                        this, R.drawable.oval_r_o_button
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs in finally so the TypedArray is recycled even after an exception.
                    it.recycle()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false because the DialogFragment attaches the returned view itself.
        binding = PresetNameBinding.inflate(inflater, container, false)
        binding.apply {
            content.setBackgroundColor(backgroundColor)

            title.setTextColor(titleColor)
            content.setTextColor(contentColor)

            button.setTextColor(buttonTextColor)
            // If both drawable sources gave null, this clears the button's background.
            button.background = buttonBackground

            footer.setTextColor(footerTextColor)
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Without this movement method, the ClickableSpans on the content text never receive taps.
        binding.content.movementMethod = LinkMovementMethod.getInstance()

        // The text is built on Dispatchers.Default and then applied on Main, because views may
        // only be touched from the main thread.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Default) {
                // For example, if privacy_content were "Read %1$s and %2$s" with the link texts
                // "Terms" and "Privacy", full would be "Read Terms and Privacy".
                val full = getString(
                    R.string.privacy_content,
                    getString(R.string.terms_of_service),
                    getString(R.string.privacy_policy)
                )
                val spannable = SpannableString(full)

                // 1. 实现点击事件
                val term = getString(R.string.terms_of_service)
                // In that example, "Terms" starts at 5, so the span covers 5 to 10.
                val termStart = full.indexOf(term)
                val termEnd = termStart + term.length
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onAgreementClick?.invoke()
                    }
                }, termStart, termEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                val policy = getString(R.string.privacy_policy)
                // lastIndexOf takes the final occurrence, which matches the policy being the
                // second format argument; "Privacy" in the example spans 15 to 22.
                val policyStart = full.lastIndexOf(policy)
                val policyEnd = policyStart + policy.length
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onPrivacyClick?.invoke()
                    }
                }, policyStart, policyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                // 2. 实现文字颜色显示
                spannable.setSpan(
                    ForegroundColorSpan(linkColor), policyStart, policyEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(linkColor), termStart, termEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )

                withContext(Dispatchers.Main) {
                    binding.content.setText(spannable)
                }
            }
        }

        // Dismisses first, so the confirm callback runs after the dialog has closed.
        binding.button.setSafeClick {
            dismiss()
            onConfirmClick?.invoke()
        }
        binding.footer.setSafeClick {
            // Declining closes the whole host screen, not just the dialog.
            requireActivity().finish()
        }
    }
}

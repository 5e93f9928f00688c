/*
 * Shows the privacy consent dialog full width. It blocks the back button and outside taps, and
 * exposes its four actions as callbacks the host sets. Content building starts in onCreate. The
 * resulting text is observed once the view exists, and the agree and disagree buttons forward to
 * the host's callbacks.
 */
package com.eldavik.jiepai.ui.privacy

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.solveno.common.exts.setSafeClick
import com.eldavik.jiepai.R
import dagger.hilt.android.AndroidEntryPoint
import app.component.BindingCallback
import binding.DialogFragmentPrivacyBinding

@AndroidEntryPoint
class PrivacyDialogFragment : Hilt_PrivacyDialogFragment() {
    /**
     * Assigned in onCreateView; onViewCreated relies on that having run first.
     */
    lateinit var binding: DialogFragmentPrivacyBinding
    private val viewModel by viewModels<PrivacyViewModel>()
    var onCancelClick: (()->Unit)? = null
    var onConfirmClick: (()->Unit)? = null
    var onAgreementClick: ( ()->Unit)? = null
    var onPrivacyClick: ( ()->Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The window is sized here because it only exists after the dialog is created.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this movement method, the clickable spans in the content would not respond to
        // taps.
        binding.descriptionContent.movementMethod = LinkMovementMethod.getInstance()
        viewModel.content.observe(viewLifecycleOwner, BindingCallback(this, 3))
        binding.agreeButton.setSafeClick {
            onConfirmClick?.invoke()
        }
        binding.disagreeButton.setSafeClick {
            onCancelClick?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These lambdas read onAgreementClick and onPrivacyClick when a link is tapped, so the
        // host may set them after onCreate.
        viewModel.getPrivacyMainContent(
            { onAgreementClick?.invoke() },
            { onPrivacyClick?.invoke() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentPrivacyBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.WelcomeScreen) {
            override fun onBackPressed() {
                // Back finishes the whole task instead of just dismissing, so the user cannot go
                // past the dialog without answering it.
                activity?.finishAndRemoveTask()
            }
        }.apply {
            setCanceledOnTouchOutside(false)
        }
    }
}

/*
 * A bottom sheet that shows an email line, a QQ line and a close button, and tapping any of the
 * three only dismisses the sheet. When the view is created, it installs a show listener built from
 * the bottom sheet dialog, takes the window out of fullscreen and fills both texts from format
 * string resources.
 */
package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.solveno.common.R
import com.solveno.common.exts.setSafeClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solveno.common.databinding.ContactListBinding
import app.livedata.BottomSheetShowListener

class ContactListDialog : BottomSheetDialogFragment() {
    private lateinit var binding: ContactListBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ContactListBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is a safe cast, so the show listener is attached only when the fragment's dialog
        // really is a BottomSheetDialog.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.setOnShowListener(BottomSheetShowListener(bottomSheetDialog))
        // 退出全屏
        dialog?.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Fullscreen is cleared and FORCE_NOT_FULLSCREEN is added as well, so the status bar
            // stays visible while this window is in front.
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }

        // The contact value is inserted into the label's format string.
        binding.emailText.text = getString(R.string.email_label, "support@studio.example")

        binding.emailText.setSafeClick {
            dismiss()
        }

        binding.qqText.text = getString(R.string.qq_label, "123456789")
        binding.qqText.setSafeClick {
            dismiss()
        }

        binding.closeButton.setSafeClick {
            dismiss()
        }
    }
}

/*
 * A dialog with a single button: the positive button's label comes from titleResId and tapping it
 * dismisses the dialog. The negative button and its divider are hidden, and touches outside the
 * dialog do not cancel it.
 */
package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.solveno.common.R
import com.solveno.common.exts.setSafeClick
import databinding.ConfirmDialogBinding

class ConfirmDialog : androidx.fragment.app.DialogFragment() {

    /**
     * Read only once, in onViewCreated, so it must be set before the dialog is shown; changing it
     * later does not relabel the button.
     */
    @JvmField
    @StringRes
    var titleResId: Int = R.string.dialog_ok
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: ConfirmDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ConfirmDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.3f)
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.positiveButton.text = getString(titleResId)
        binding.positiveButton.setSafeClick {
            dismiss()
        }

        binding.negativeButton.isVisible = false
        binding.divider2.isVisible = false
        binding.negativeButton.setSafeClick {
        }
    }
}

/*
 * Base for dialog fragments: each time the dialog starts, the content behind it is dimmed with a
 * 0.3 dim amount and the window background is removed, so only the fragment's own layout shows.
 */
package com.solveno.common.widget.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    private val mHandler = Handler(Looper.getMainLooper())
    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.3f)
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}

package com.eldavik.jiepai.ui.main.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solveno.common.exts.setSafeClick
import com.eldavik.jiepai.R
import databinding.DialogDeleteConfirmBinding

/**
 * Confirmation dialog. message is applied only when the view is created, while onConfirmListener
 * is read at click time.
 */
class DeleteConfirmDialog : Hilt_DeleteConfirmDialog() {
    var onConfirmListener: (() -> Unit)? = null
    var message: String? = null

    /**
     * The theme comes from this Dialog subclass rather than from getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DeleteConfirmDlg(requireContext())
    }

    private lateinit var binding: DialogDeleteConfirmBinding

    /**
     * Called to have the fragment instantiate its user interface
     * view. This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * [.onCreate] and [.onViewCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [.onDestroyView] when the view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogDeleteConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    private class DeleteConfirmDlg(context: Context) :
        Dialog(context, R.style.DefaultDialogTheme)

    /**
     * The window only exists once the dialog has started, so full width with content height is set
     * here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Confirm only calls the listener. Unlike cancel, it does not dismiss the dialog.
        binding.deleteButton.setSafeClick {
            onConfirmListener?.invoke()
        }
        // message must be set before the view is created. A null message keeps the layout's own
        // text.
        message?.run{
            binding.deleteText.text = this
        }
        binding.cancelButton.setSafeClick {
            dismiss()
        }
    }
}

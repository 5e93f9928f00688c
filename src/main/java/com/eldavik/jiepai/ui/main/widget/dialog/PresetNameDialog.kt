package com.eldavik.jiepai.ui.main.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.solveno.common.exts.setSafeClick
import com.eldavik.jiepai.R
import databinding.DialogPresetNameBinding
import listener.PresetNameEditorActionListener

class PresetNameDialog : Hilt_PresetNameDialog() {
    var onConfirmListener: ((String) -> Unit)? = null
    var hideKeyboardOnConfirm = false
    var title: String? = null
    var titleRes: Int? = null

    private lateinit var binding: DialogPresetNameBinding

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
    ): View {
        binding = DialogPresetNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The theme is supplied through getTheme instead of a custom Dialog subclass.
     */
    override fun getTheme(): Int {
        return R.style.DefaultDialogTheme
    }

    override fun onResume() {
        super.onResume()
        // This runs 50 ms after every resume, not only the first, and reads binding when it fires.
        binding.root.postDelayed({
            binding.editText.run {
                isFocusableInTouchMode = true
            }
        }, 50)
    }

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
        // apply returns its non-null receiver, so title is used only when titleRes is
        // null. The resource id wins when both are set.
        titleRes?.apply {
            binding.title.setText(this)
        } ?: title?.apply {
            binding.title.text = this
        }
        binding.close.setSafeClick {
            dismiss()
        }
        // The listener gets the raw text before the keyboard is hidden. When hideKeyboardOnConfirm
        // is false, the dialog stays open after confirming.
        binding.confirm.setSafeClick {
            onConfirmListener?.invoke(binding.editText.text.toString())
            if (hideKeyboardOnConfirm) {
                val editText = binding.editText
                try {
                    // Any failure while hiding the keyboard is swallowed, so dismiss below still
                    // runs.
                    val inputMethodManager =
                        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                } catch (e: Throwable) {
                    // Hiding the keyboard is best effort
                }
                dismiss()
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Confirm is hidden while the field is empty or only whitespace. For example, "  "
            // hides it and " a" shows it.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                binding.confirm.visibility =
                    if (text.isNullOrBlank() || text.length == 0) View.GONE else View.VISIBLE
            }
        })
        // Keyboard action-key presses are handled by a separate listener that is given this
        // dialog.
        binding.editText.setOnEditorActionListener(PresetNameEditorActionListener(this))
    }
}

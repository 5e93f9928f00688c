package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solveno.common.databinding.ResultBinding

class ResultDialog: BaseDialogFragment() {
    private lateinit var binding: ResultBinding

    /**
     * The text shown; read in onViewCreated, so it must be set before the dialog is shown.
     */
    @JvmField
    var resultText: CharSequence? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the root is returned here rather than added to
        // container.
        binding =
            ResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.apply {
            // Each new view shows resultText (empty when unset).
            text.text = resultText
        }
    }
}

package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solveno.common.databinding.ResultBinding

class ResultDialog: BaseDialogFragment() {
    private lateinit var binding: ResultBinding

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
            // Each new view starts with empty text.
            text.text = null
        }
    }
}

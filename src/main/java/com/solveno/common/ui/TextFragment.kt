/*
 * Shows a title and a body of text with a back button, inside a reused layout. onCreateView looks
 * up the views by hand and packs them into the binding. onViewCreated, which runs after it, then
 * fills them from the fragment arguments.
 */
package com.solveno.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.solveno.common.R
import com.solveno.common.exts.setSafeClick
import com.solveno.common.databinding.DeleteConfirmBinding

class TextFragment : Fragment() {

    private lateinit var binding: DeleteConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.delete_confirm, container, false)
        // Each lookup throws at once and names the missing ID, so a layout without one of these
        // views fails here rather than with a later null access.
        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.backButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backButton))
        val contentView = ViewBindings.findChildViewById<TextView>(view, R.id.contentView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contentView))
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val rootContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rootContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rootContainer))
        binding = DeleteConfirmBinding(
            view as ConstraintLayout,
            backButton,
            contentView,
            title,
            rootContainer
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or a missing key, the text is set to null and the view shows nothing.
        binding.title.text = arguments?.getString("TITLE_KEY")
        binding.contentView.text = arguments?.getString("CONTENT_KEY")

        binding.backButton.setSafeClick {
            // Goes back through the host activity; while the fragment is detached the click does
            // nothing.
            activity?.onBackPressed()
        }
    }

}

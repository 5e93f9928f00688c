/*
 * Inflates the settings layout into this view and checks that each required child exists, throwing
 * NullPointerException with the missing resource's name otherwise. Four of the children found get
 * click handlers, and each handler reads its matching nullable callback property only when the
 * click arrives. Callers can therefore assign or replace the callbacks at any time after
 * construction. Arrows, dividers, titles and the top container are only checked, never kept.
 */
package com.eldavik.jiepai.ui.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldavik.jiepai.R
import com.solveno.common.exts.setSafeClick
import androidx.viewbinding.ViewBindings

/**
 * Only the (Context, AttributeSet?) constructor is declared, so the view can come from XML
 * inflation, or from code with attrs passed as null.
 */
class AppSettingView : ConstraintLayout {
    /**
     * Each callback may stay null, and a click then does nothing. The mapping is: back from
     * backIcon, privacy from privacyContainer, agreement from userServiceContainer,
     * feedback from feedbackContainer.
     */
    var onBackClick: (() -> Unit)? = null
    var onPrivacyClick: (() -> Unit)? = null
    var onAgreementClick: (() -> Unit)? = null
    var onFeedbackClick: (() -> Unit)? = null

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so its root becomes
     * the single child of this view and the settings views sit one level below it.
     */
    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.widget_app_setting, this, false)
        // The lookups below search the inflated view, not this one, so they find the same children
        // whether or not it was added first.
        addView(view)
        // The checks run in a fixed order and stop at the first missing ID. For example, if both
        // arrow_right2 and title are absent, the message names only arrow_right2. Views that are
        // checked and then dropped must still be in the layout, or construction fails.
        val id = R.id.arrow_right
        if (ViewBindings.findChildViewById<ImageView>(view, id) == null) {
            val id1 = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $id1")
        }
        val id2 = R.id.arrow_right2
        if (ViewBindings.findChildViewById<ImageView>(view, id2) == null) {
            val id3 = view.resources.getResourceName(id2)
            throw NullPointerException("Missing required view with ID: $id3")
        }
        val id4 = R.id.arrow_right3
        if (ViewBindings.findChildViewById<ImageView>(view, id4) == null) {
            val id5 = view.resources.getResourceName(id4)
            throw NullPointerException("Missing required view with ID: $id5")
        }
        val id6 = R.id.back_icon
        // After its null check, each kept lookup is smart-cast to non-null, which lets the click
        // wiring below use it directly.
        val backIcon: ImageView? = ViewBindings.findChildViewById(view, id6)
        if (backIcon == null) {
            val id7 = view.resources.getResourceName(id6)
            throw NullPointerException("Missing required view with ID: $id7")
        }
        val id8 = R.id.divider1
        if (ViewBindings.findChildViewById<View>(view, id8) == null) {
            val id9 = view.resources.getResourceName(id8)
            throw NullPointerException("Missing required view with ID: $id9")
        }
        val id10 = R.id.divider2
        if (ViewBindings.findChildViewById<View>(view, id10) == null) {
            val id11 = view.resources.getResourceName(id10)
            throw NullPointerException("Missing required view with ID: $id11")
        }
        val id12 = R.id.feedback_container
        val feedbackContainer: LinearLayout? = ViewBindings.findChildViewById(view, id12)
        if (feedbackContainer == null) {
            val id13 = view.resources.getResourceName(id12)
            throw NullPointerException("Missing required view with ID: $id13")
        }
        val id14 = R.id.privacy_container
        val privacyContainer: LinearLayout? = ViewBindings.findChildViewById(view, id14)
        if (privacyContainer == null) {
            val id15 = view.resources.getResourceName(id14)
            throw NullPointerException("Missing required view with ID: $id15")
        }
        val id16 = R.id.title
        if (ViewBindings.findChildViewById<TextView>(view, id16) == null) {
            val id17 = view.resources.getResourceName(id16)
            throw NullPointerException("Missing required view with ID: $id17")
        }
        val id18 = R.id.title1
        if (ViewBindings.findChildViewById<TextView>(view, id18) == null) {
            val id19 = view.resources.getResourceName(id18)
            throw NullPointerException("Missing required view with ID: $id19")
        }
        val id20 = R.id.title2
        if (ViewBindings.findChildViewById<TextView>(view, id20) == null) {
            val id21 = view.resources.getResourceName(id20)
            throw NullPointerException("Missing required view with ID: $id21")
        }
        val id22 = R.id.title3
        if (ViewBindings.findChildViewById<TextView>(view, id22) == null) {
            val id23 = view.resources.getResourceName(id22)
            throw NullPointerException("Missing required view with ID: $id23")
        }
        val id24 = R.id.top_container
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id24) == null) {
            val id25 = view.resources.getResourceName(id24)
            throw NullPointerException("Missing required view with ID: $id25")
        }
        val id26 = R.id.user_service_container
        val userServiceContainer: LinearLayout? = ViewBindings.findChildViewById(view, id26)
        if (userServiceContainer == null) {
            val id27 = view.resources.getResourceName(id26)
            throw NullPointerException("Missing required view with ID: $id27")
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        // The lambda reads onBackClick on every click rather than capturing it now, so a later
        // assignment takes effect, and a null value makes the click do nothing.
        backIcon.setSafeClick {
            onBackClick?.invoke()
        }
        privacyContainer.setSafeClick {
            onPrivacyClick?.invoke()
        }
        userServiceContainer.setSafeClick {
            onAgreementClick?.invoke()
        }
        feedbackContainer.setSafeClick {
            onFeedbackClick?.invoke()
        }
    }
}

/*
 * Inflates an automation settings panel and requires 17 child views, throwing NullPointerException
 * with the first missing view's resource name. It packs those views into a BeatAutomationBinding.
 * Back and start clicks go to the nullable onAutomationEventListener. Each of the four wheels gets
 * an item-selection listener built around this view. setup then ties the panel to an
 * AutomationViewModel by giving each wheel its number list and starting index, and by showing the
 * model's description. Until setup runs, automationModel is null and the wheels have no adapters.
 */
package com.eldavik.jiepai.ui.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldavik.jiepai.R
import mainwidget.AutomationViewModel
import mainwidget.AutomationWheelListener
import com.solveno.common.exts.setSafeClick
import databinding.BeatAutomationBinding
import app.component.BindingCallback
import wheel.WheelItemSource
import androidx.viewbinding.ViewBindings

class BeatAutomationView : ConstraintLayout {

    /**
     * setup reaches the wheels and the description text only through this binding.
     */
    private val binding: BeatAutomationBinding
    var onAutomationEventListener: AutomationEventListener? = null

    /**
     * Only setup assigns this, so it stays null until setup is first called.
     */
    var automationModel: AutomationViewModel? = null
        private set

    /**
     * onBackClick and onStartClick are called from the click handlers in the constructor.
     */
    interface AutomationEventListener {
        fun onWaitChanged(value: Int)
        fun onStartBpmChanged(value: Int)
        fun onIncrementBpmChanged(value: Int)
        fun onEndBpmChanged(value: Int)
        fun onBackClick()
        fun onStartClick()
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        // The inflated root becomes this view's single child, and every lookup below searches
        // inside it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.widget_beat_automation_setting, this, false)
        addView(view)
        // The checks stop at the first missing ID, so the message names only that one view.
        val id = R.id.back_icon
        val backIcon: ImageView? = ViewBindings.findChildViewById(view, id)
        if (backIcon == null) {
            val id1 = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $id1")
        }
        val id2 = R.id.description
        val description: TextView? = ViewBindings.findChildViewById(view, id2)
        if (description == null) {
            val id3 = view.resources.getResourceName(id2)
            throw NullPointerException("Missing required view with ID: $id3")
        }
        val id4 = R.id.end_bpm
        val endWheel: CustomWheelView? = ViewBindings.findChildViewById(view, id4)
        if (endWheel == null) {
            val id5 = view.resources.getResourceName(id4)
            throw NullPointerException("Missing required view with ID: $id5")
        }
        val id6 = R.id.end_bpm_label
        val endBpmLabel: TextView? = ViewBindings.findChildViewById(view, id6)
        if (endBpmLabel == null) {
            val id7 = view.resources.getResourceName(id6)
            throw NullPointerException("Missing required view with ID: $id7")
        }
        val id8 = R.id.end_desc
        val endDesc: TextView? = ViewBindings.findChildViewById(view, id8)
        if (endDesc == null) {
            val id9 = view.resources.getResourceName(id8)
            throw NullPointerException("Missing required view with ID: $id9")
        }
        val id10 = R.id.increment
        val incrementWheel: CustomWheelView? = ViewBindings.findChildViewById(view, id10)
        if (incrementWheel == null) {
            val id11 = view.resources.getResourceName(id10)
            throw NullPointerException("Missing required view with ID: $id11")
        }
        val id12 = R.id.increment_bpm_label
        val incrementBpmLabel: TextView? = ViewBindings.findChildViewById(view, id12)
        if (incrementBpmLabel == null) {
            val id13 = view.resources.getResourceName(id12)
            throw NullPointerException("Missing required view with ID: $id13")
        }
        val id14 = R.id.increment_desc
        val incrementDesc: TextView? = ViewBindings.findChildViewById(view, id14)
        if (incrementDesc == null) {
            val id15 = view.resources.getResourceName(id14)
            throw NullPointerException("Missing required view with ID: $id15")
        }
        val id16 = R.id.measure_desc
        val measureDesc: TextView? = ViewBindings.findChildViewById(view, id16)
        if (measureDesc == null) {
            val id17 = view.resources.getResourceName(id16)
            throw NullPointerException("Missing required view with ID: $id17")
        }
        val id18 = R.id.start_bpm
        val startWheel: CustomWheelView? = ViewBindings.findChildViewById(view, id18)
        if (startWheel == null) {
            val id19 = view.resources.getResourceName(id18)
            throw NullPointerException("Missing required view with ID: $id19")
        }
        val id20 = R.id.start_bpm_label
        val startBpmLabel: TextView? = ViewBindings.findChildViewById(view, id20)
        if (startBpmLabel == null) {
            val id21 = view.resources.getResourceName(id20)
            throw NullPointerException("Missing required view with ID: $id21")
        }
        val id22 = R.id.start_button
        val startButton: TextView? = ViewBindings.findChildViewById(view, id22)
        if (startButton == null) {
            val id23 = view.resources.getResourceName(id22)
            throw NullPointerException("Missing required view with ID: $id23")
        }
        val id24 = R.id.start_desc
        val startDesc: TextView? = ViewBindings.findChildViewById(view, id24)
        if (startDesc == null) {
            val id25 = view.resources.getResourceName(id24)
            throw NullPointerException("Missing required view with ID: $id25")
        }
        val id26 = R.id.title
        val title: TextView? = ViewBindings.findChildViewById(view, id26)
        if (title == null) {
            val id27 = view.resources.getResourceName(id26)
            throw NullPointerException("Missing required view with ID: $id27")
        }
        val id28 = R.id.top_container
        val topContainer: ConstraintLayout? = ViewBindings.findChildViewById(view, id28)
        if (topContainer == null) {
            val id29 = view.resources.getResourceName(id28)
            throw NullPointerException("Missing required view with ID: $id29")
        }
        val id30 = R.id.wait
        val waitWheel: CustomWheelView? = ViewBindings.findChildViewById(view, id30)
        if (waitWheel == null) {
            val id31 = view.resources.getResourceName(id30)
            throw NullPointerException("Missing required view with ID: $id31")
        }
        val id32 = R.id.wait_label
        val waitLabel: TextView? = ViewBindings.findChildViewById(view, id32)
        if (waitLabel == null) {
            val id33 = view.resources.getResourceName(id32)
            throw NullPointerException("Missing required view with ID: $id33")
        }

        // The arguments are positional and must follow BeatAutomationBinding's parameter order.
        // Each one is already smart-cast to non-null by its check above.
        binding = BeatAutomationBinding(
            view as ConstraintLayout,
            backIcon,
            description,
            endWheel,
            endBpmLabel,
            endDesc,
            incrementWheel,
            incrementBpmLabel,
            incrementDesc,
            measureDesc,
            startWheel,
            startBpmLabel,
            startButton,
            startDesc,
            title,
            topContainer,
            waitWheel,
            waitLabel
        )
        // The listener is read when the click arrives, so assigning it after construction still
        // works.
        backIcon.setSafeClick {
            onAutomationEventListener?.onBackClick()
        }
        // Two listener classes are each shared by two wheels and told apart by the second
        // argument: start 0 and increment 1 for AutomationWheelListener, end 0 and wait 1 for
        // BindingCallback. Keep each index with its wheel.
        startWheel.setOnItemSelectedListener(AutomationWheelListener(this, 0))
        endWheel.setOnItemSelectedListener(BindingCallback(this, 0))
        incrementWheel.setOnItemSelectedListener(AutomationWheelListener(this, 1))
        waitWheel.setOnItemSelectedListener(BindingCallback(this, 1))

        // A null listener makes the start click do nothing.
        startButton.setSafeClick {
            onAutomationEventListener?.onStartClick()
        }
    }

    /**
     * Each wheel gets its adapter before its currentItem, so the index is applied to the list from
     * the same model. Calling setup again replaces the model, all four adapters, the selections
     * and the description.
     */
    fun setup(automationModel: AutomationViewModel) {
        this.automationModel = automationModel
        binding.increment.adapter = WheelAdapter(automationModel.incrementBpmWheelData)
        binding.startBpm.adapter = WheelAdapter(automationModel.startBpmWheelData)
        binding.endBpm.adapter = WheelAdapter(automationModel.endBpmWheelData)
        binding.wait.adapter = WheelAdapter(automationModel.waitWheelData)
        binding.increment.currentItem = automationModel.incrementIndex
        binding.startBpm.currentItem = automationModel.startIndex
        binding.endBpm.currentItem = automationModel.endIndex
        binding.wait.currentItem = automationModel.waitIndex
        binding.description.text = automationModel.description
    }

    /**
     * A list such as [60, 61, 62] gives 3 items shown as "60", "61" and "62". An empty list gives
     * 0 items, and an index outside the list throws IndexOutOfBoundsException.
     */
    class WheelAdapter(val data: List<Int>) : WheelItemSource {
        override fun getItemCount(): Int = data.size

        override fun getItem(index: Int): Any = data[index].toString()
    }
}

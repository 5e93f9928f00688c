/*
 * Settings panel that inflates its layout into itself and finds its four sound wheels and two
 * switches. Their changes are routed through small listener objects to the
 * OnBeatSettingChangedListener held in listener. setupData must be called with a
 * BeatSettingViewModel to fill the wheels with sound names and the switches with stored flags, and
 * it keeps that model in settingsModel.
 */
package com.eldavik.jiepai.ui.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldavik.jiepai.R
import com.solveno.common.exts.setSafeClick
import mainwidget.BeatSettingBackgroundPlayListener
import mainwidget.BeatSettingFlashListener
import mainwidget.BeatSettingSound1Listener
import mainwidget.BeatSettingSound2Listener
import mainwidget.BeatSettingViewModel
import wheel.WheelItemSource

/**
 * Beat-setting panel: one sound wheel per beat type (down beat 1 and 2, weak beat 1 and 2), the
 * flash switch, the background-play switch and a close icon. Changes go to the listener.
 */
class BeatSettingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Each wheel and each switch maps to one of these methods; onCloseClick comes from the close
     * view.
     */
    interface OnBeatSettingChangedListener {
        fun onWeakBeat1Changed(name: String?)
        fun onFlashChanged(isChecked: Boolean)
        fun onWeakBeat2Changed(name: String?)
        fun onPlayWhenBackgroundChanged(isChecked: Boolean)
        fun onDownBeat2Changed(name: String?)
        fun onDownBeat1Changed(name: String?)
        fun onCloseClick()
    }

    @JvmField
    var listener: OnBeatSettingChangedListener? = null

    @JvmField
    var settingsModel: BeatSettingViewModel? = null

    private val downBeat1Wheel: CustomWheelView
    private val downBeat2Wheel: CustomWheelView
    private val weakBeat1Wheel: CustomWheelView
    private val weakBeat2Wheel: CustomWheelView
    private val flashSwitch: CompoundButton
    private val backgroundSwitch: CompoundButton

    init {
        // attachToRoot true places the layout's children inside this ConstraintLayout so the
        // requireViewById calls below find them. requireViewById throws if an id is missing.
        LayoutInflater.from(context).inflate(R.layout.widget_beat_setting, this, true)
        downBeat1Wheel = requireViewById<CustomWheelView>(R.id.downbeat1_wheel_view)
        downBeat2Wheel = requireViewById<CustomWheelView>(R.id.downbeat2_wheel_view)
        weakBeat1Wheel = requireViewById<CustomWheelView>(R.id.weakbeat1_wheel_view)
        weakBeat2Wheel = requireViewById<CustomWheelView>(R.id.weakbeat2_wheel_view)
        flashSwitch = requireViewById<CompoundButton>(R.id.flash_switch)
        backgroundSwitch = requireViewById<CompoundButton>(R.id.background_played_switch)
        // Down beat 1 and 2 and weak beat 1 and 2 set the sounds of Strong, Strong2, Weak and Weak2.
        downBeat1Wheel.setOnItemSelectedListener(BeatSettingSound1Listener(this, 0))
        downBeat2Wheel.setOnItemSelectedListener(BeatSettingSound2Listener(this, 0))
        weakBeat1Wheel.setOnItemSelectedListener(BeatSettingSound1Listener(this, 1))
        weakBeat2Wheel.setOnItemSelectedListener(BeatSettingSound2Listener(this, 1))
        flashSwitch.setOnCheckedChangeListener(BeatSettingFlashListener(this))
        backgroundSwitch.setOnCheckedChangeListener(BeatSettingBackgroundPlayListener(this))
        // listener is read when the click happens, so a listener set after construction is still
        // used, and a null listener means the click does nothing.
        requireViewById<android.view.View>(R.id.close).setSafeClick {
            listener?.onCloseClick()
        }
    }

    fun getOnBeatSettingChangedListener(): OnBeatSettingChangedListener? = listener

    fun setOnBeatSettingChangedListener(listener: OnBeatSettingChangedListener?) {
        this.listener = listener
    }

    /**
     * Shows the model; the switches are set without reporting, as they only mirror stored values.
     */
    fun setupData(model: BeatSettingViewModel) {
        settingsModel = model
        val wheels = listOf(downBeat1Wheel, downBeat2Wheel, weakBeat1Wheel, weakBeat2Wheel)
        val indexes = listOf(model.downBeat1, model.downBeat2, model.weakBeat1, model.weakBeat2)
        wheels.forEachIndexed { i, wheel ->
            wheel.adapter = AudioAdapter(model.audioSourceList)
            // A negative stored index, such as -1, falls back to the first sound; larger values
            // are used as they are.
            wheel.currentItem = indexes[i].coerceAtLeast(DEFAULT_INDEX)
        }
        // Detaching the listener first is what keeps this write from calling onFlashChanged. A new
        // listener instance is attached afterwards because the old one was dropped by the null.
        flashSwitch.setOnCheckedChangeListener(null)
        flashSwitch.isChecked = model.isFlashed
        flashSwitch.setOnCheckedChangeListener(BeatSettingFlashListener(this))
        backgroundSwitch.setOnCheckedChangeListener(null)
        backgroundSwitch.isChecked = model.isPlayWhenBackground
        backgroundSwitch.setOnCheckedChangeListener(BeatSettingBackgroundPlayListener(this))
    }

    /**
     * Shows each sound file by its name without the extension ("wood.wav" as "wood").
     */
    class AudioAdapter(val data: List<String>) : WheelItemSource {
        override fun getItemCount(): Int = data.size

        /**
         * substringBeforeLast returns the whole string when there is no dot, so a name without an
         * extension shows unchanged, and "a.b.wav" shows as "a.b".
         */
        override fun getItem(index: Int): Any = data[index].substringBeforeLast('.')
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

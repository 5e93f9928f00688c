/*
 * A numeric keypad view that builds a string of up to three digits from key presses, reports each
 * edit through onNumberChanged, and fades a delete key in or out depending on whether that string
 * is empty. The init block inflates the layout, looks up every key, and wires the digit keys to
 * the shared even and odd listener classes, the tap key to a touch listener and the delete key to
 * a local handler. Every edit goes through setCurrentNumberStr, which keeps currentNumberStr and
 * the delete key's alpha in step.
 */
package com.eldavik.jiepai.ui.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import binding.KeyboardViewBinding
import com.eldavik.jiepai.R
import com.eldavik.jiepai.utils.VibratorManager
import mainwidget.KeyboardEvenDigitClickListener
import mainwidget.KeyboardOddDigitClickListener
import mainwidget.KeyboardTouchListener
import mainwidget.KeyboardViewBase
import androidx.viewbinding.ViewBindings

class KeyboardView(context: Context, attrs: AttributeSet?) : KeyboardViewBase(context, attrs, 0) {

    /**
     * Must be assigned from outside before the first digit or delete press, since both read it, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var vibratorManager: VibratorManager

    private var currentNumberStr = ""
    /**
     * Invoked with the new string after appendDigit and delete presses only; setNumber and
     * clearNumber change the string without invoking it.
     */
    var onNumberChanged: ((str: String) -> Unit)? = null
    @JvmField
    var onTapListener: ((value: Long) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    private val keyBindings: KeyboardViewBinding

    init {
        // Passing this as root attaches the inflated keys as children of this view, which is where
        // the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.widget_keyboard_view, this)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Each lookup fails fast: a key missing from the layout throws a NullPointerException
        // naming its resource, so construction never yields a partly wired keyboard.
        val delButton = ViewBindings.findChildViewById(this, R.id.del_button) as ImageView?
            ?: throw missingView(R.id.del_button)
        val number0 = ViewBindings.findChildViewById(this, R.id.number_0) as TextView?
            ?: throw missingView(R.id.number_0)
        val number1 = ViewBindings.findChildViewById(this, R.id.number_1) as TextView?
            ?: throw missingView(R.id.number_1)
        val number2 = ViewBindings.findChildViewById(this, R.id.number_2) as TextView?
            ?: throw missingView(R.id.number_2)
        val number3 = ViewBindings.findChildViewById(this, R.id.number_3) as TextView?
            ?: throw missingView(R.id.number_3)
        val number4 = ViewBindings.findChildViewById(this, R.id.number_4) as TextView?
            ?: throw missingView(R.id.number_4)
        val number5 = ViewBindings.findChildViewById(this, R.id.number_5) as TextView?
            ?: throw missingView(R.id.number_5)
        val number6 = ViewBindings.findChildViewById(this, R.id.number_6) as TextView?
            ?: throw missingView(R.id.number_6)
        val number7 = ViewBindings.findChildViewById(this, R.id.number_7) as TextView?
            ?: throw missingView(R.id.number_7)
        val number8 = ViewBindings.findChildViewById(this, R.id.number_8) as TextView?
            ?: throw missingView(R.id.number_8)
        val number9 = ViewBindings.findChildViewById(this, R.id.number_9) as TextView?
            ?: throw missingView(R.id.number_9)
        val tapButton = ViewBindings.findChildViewById(this, R.id.tap_button) as TextView?
            ?: throw missingView(R.id.tap_button)

        keyBindings = KeyboardViewBinding(
            this, delButton, number0, number1, number2, number3, number4, number5,
            number6, number7, number8, number9, tapButton
        )
        // Each even digit key and the odd one after it share one index, from 0 to 4.
        keyBindings.number0.setOnClickListener(KeyboardEvenDigitClickListener(this, 0))
        keyBindings.number1.setOnClickListener(KeyboardOddDigitClickListener(this, 0))
        keyBindings.number2.setOnClickListener(KeyboardEvenDigitClickListener(this, 1))
        keyBindings.number3.setOnClickListener(KeyboardOddDigitClickListener(this, 1))
        keyBindings.number4.setOnClickListener(KeyboardEvenDigitClickListener(this, 2))
        keyBindings.number5.setOnClickListener(KeyboardOddDigitClickListener(this, 2))
        keyBindings.number6.setOnClickListener(KeyboardEvenDigitClickListener(this, 3))
        keyBindings.number7.setOnClickListener(KeyboardOddDigitClickListener(this, 3))
        keyBindings.number8.setOnClickListener(KeyboardEvenDigitClickListener(this, 4))
        keyBindings.number9.setOnClickListener(KeyboardOddDigitClickListener(this, 4))

        keyBindings.tapButton.setOnTouchListener(KeyboardTouchListener(this))
        keyBindings.delButton.setOnClickListener {
            vibratorManager.vibrate()

            // The delete button is only fully visible while there is input to delete
            if (keyBindings.delButton.alpha == 1f) {
                // Drops the last character, so "123" becomes "12" and "7" becomes the empty
                // string, which then fades the key out. While a fade-in is still running the alpha
                // is below 1, so presses in that window vibrate but delete nothing.
                val str = if (currentNumberStr.length == 1) {
                    ""
                } else {
                    currentNumberStr.subSequence(0, currentNumberStr.length - 1).toString()
                }
                setCurrentNumberStr(str)
                onNumberChanged?.invoke(currentNumberStr)
            }
        }
    }

    /**
     * Fades the delete button in whenever there is text, even mid fade-out, and out from any other
     * alpha than 0 once text is empty.
     */
    private fun setCurrentNumberStr(str: String) {
        currentNumberStr = str
        // With an empty string and an alpha already at 0, neither branch animates, so repeated
        // clears start no new animation.
        if (keyBindings.delButton.alpha == 0f || str.isNotEmpty()) {
            if (str.isNotEmpty()) {
                keyBindings.delButton.animate()
                    .alpha(1f)
                    .start()
            }
        } else {
            if (str.isEmpty()) {
                keyBindings.delButton.animate()
                    .alpha(0f)
                    .start()
            }
        }
    }

    fun appendDigit(digit: Int) {
        vibratorManager.vibrate()

        // Caps input at three characters, so the largest value is 999; presses beyond that still
        // vibrate but change nothing.
        if (currentNumberStr.length < 3) {
            val str = currentNumberStr + digit
            // Parsing and reformatting drops a leading zero: "0" plus 5 gives "05", which becomes
            // "5", and pressing 0 on "0" stays "0". The current string must hold only digits, or
            // toInt throws NumberFormatException.
            var number = str.toInt()
            setCurrentNumberStr("$number")
            onNumberChanged?.invoke(currentNumberStr)
        }
    }

    fun setNumber(str: String) {
        setCurrentNumberStr(str)
    }

    fun clearNumber() {
        // Fades the delete key out unless its alpha is already 0.
        setCurrentNumberStr("")
    }
}

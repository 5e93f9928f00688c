/*
 * Turns raw touches into press, long-press and release callbacks, delivered through a handler on
 * the main looper. A down event posts a press at once and a long press 500 ms later. Lifting the
 * finger before then cancels the pending long press, so onRelease follows only a long press. Each
 * message is ignored if the view is disabled at the moment it is handled.
 */
package com.eldavik.jiepai.ui.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent

import app.logging.Logger

import mainwidget.MyImageViewBase

class MyImageView(
    context: Context,
    attrs: AttributeSet?
) : MyImageViewBase(context, attrs) {
    interface OnEventListener {
        /**
         * 按下
         */
        fun onPress(): Boolean

        fun onLongPress()
        fun onRelease()
    }

    var onEventListener: OnEventListener? = null

    /**
     * 是否已经触发了 onLongPress 操作
     */
    private var longPressTriggered = false
    /**
     * Message 1 is a press, 2 a long press and 3 a release. The flag set when message 2 is handled
     * tells the up handler whether a release is still owed.
     */
    private val handler = Handler(
        Looper.getMainLooper(),
        Handler.Callback { msg ->
            when (msg.what) {
                1 -> if (isEnabled) onEventListener?.onPress()
                2 -> if (isEnabled) {
                    longPressTriggered = true
                    onEventListener?.onLongPress()
                }
                3 -> if (isEnabled) {
                    onEventListener?.onRelease()
                }
            }
            true
        }
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        Logger.tag("motionEvent")
        Logger.debug(message = "$motionEvent")
        val action = motionEvent?.actionMasked ?: return false
        when (action) {
            //第一个手指按下
            MotionEvent.ACTION_DOWN -> {
                handler.sendEmptyMessage(1)
                handler.sendEmptyMessageDelayed(2, 500)
                // Returning true makes sure the following move and up events keep coming to this
                // view.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (longPressTriggered) {
                    longPressTriggered = false
                    handler.sendEmptyMessage(3)
                } else {
                    handler.removeMessages(2)
                }
            }
        }
        // Up, cancel and all other actions are also passed on to the base class.
        return super.onTouchEvent(motionEvent)
    }
}

package widget

import android.os.Handler
import android.os.Looper
import android.widget.TextView

class TextEditor
{
    private val textView: TextView
    private val callback: Callback?

    var handler: Handler = Handler(Looper.getMainLooper())
    var changed = false

    constructor(textView: TextView, callback: Callback?) {
        this.textView = textView
        this.callback = callback
    }

    /** Shows the text view; the callback hears onShow. */
    fun show() {
        handler.post {
            textView.visibility = android.view.View.VISIBLE
            callback?.onShow()
        }
    }

    /** Hides the text view; the callback hears onHide. */
    fun hide() {
        handler.post {
            textView.visibility = android.view.View.GONE
            callback?.onHide()
        }
    }

    /** Empties the text; a change to commit, the callback hears onClear. */
    fun clear() {
        handler.post {
            textView.text = ""
            changed = true
            callback?.onClear()
        }
    }

    /** Commits a pending change once; without one nothing happens. */
    fun commit() {
        handler.post {
            if (changed) {
                changed = false
                callback?.onCommit()
            }
        }
    }

    interface Callback
    {
        fun onShow()
        fun onHide()
        fun onClear()
        fun onCommit()
    }
}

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

    interface Callback
    {
        fun onShow()
        fun onHide()
        fun onClear()
        fun onCommit()
    }
}

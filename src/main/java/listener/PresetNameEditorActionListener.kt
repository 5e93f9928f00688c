package listener

import android.content.Context
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.eldavik.jiepai.R
import com.eldavik.jiepai.ui.main.widget.dialog.PresetNameDialog

/**
 * The keyboard's done key in the preset name field does what the confirm button does. A blank name
 * is refused: the field shakes and file_name_cannot_be_empty is shown.
 */
class PresetNameEditorActionListener(private val dialog: PresetNameDialog) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val name = v.text.toString()
        if (name.isBlank()) {
            v.startAnimation(AnimationUtils.loadAnimation(v.context, R.anim.shake))
            Toast.makeText(v.context, R.string.file_name_cannot_be_empty, Toast.LENGTH_SHORT).show()
            return true
        }
        dialog.onConfirmListener?.invoke(name)
        if (dialog.hideKeyboardOnConfirm) {
            val inputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            dialog.dismiss()
        }
        return true
    }
}

/*
 * One-shot layout listener: on the first layout change it unregisters itself and smooth-scrolls
 * the PresetsView's RecyclerView to the given position.
 */
package presets

import android.view.View
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView

class ScrollOnLayoutListener(private val view: PresetsView,
    private val position: Int) : View.OnLayoutChangeListener
{
    override fun onLayoutChange(v: View, left: Int, top: Int,
        right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int)
    {
        // Removing itself first stops later layout passes from scrolling again.
        v.removeOnLayoutChangeListener(this)
        view.binding.recyclerView.layoutManager?.smoothScrollToPosition(
            view.binding.recyclerView, null, position)
    }
}

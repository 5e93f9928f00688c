package mainwidget;

import com.eldavik.jiepai.ui.main.widget.MetronomeView;

/**
 * The generated view component must implement this, because MetronomeViewBase casts to it.
 */
public interface MetronomeViewInjector {
    void injectMetronomeView(MetronomeView metronomeView);
}

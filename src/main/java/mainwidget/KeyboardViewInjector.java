/*
 * Implemented by the generated component to inject one KeyboardView's dependencies.
 */
package mainwidget;

import com.eldavik.jiepai.ui.main.widget.KeyboardView;

public interface KeyboardViewInjector {
    void injectKeyboardView(KeyboardView keyboardView);
}

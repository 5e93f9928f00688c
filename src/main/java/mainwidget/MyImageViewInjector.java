/*
 * Implemented by the generated component to inject one MyImageView's dependencies.
 */
package mainwidget;

import com.eldavik.jiepai.ui.main.widget.MyImageView;

public interface MyImageViewInjector {
    void injectMyImageView(MyImageView myImageView);
}

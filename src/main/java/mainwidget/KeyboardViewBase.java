/*
 * Both constructors call inject(), which hands this view to the KeyboardViewInjector obtained from
 * a ViewComponentManager. Whichever of inject() and generatedComponent() runs first creates that
 * manager, and both then use the same instance.
 */
package mainwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldavik.jiepai.ui.main.widget.KeyboardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for KeyboardView; injects the view once when it is constructed.
 */
public abstract class KeyboardViewBase extends ConstraintLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    /**
     * Set to true before the injector runs, so any later inject() call returns without injecting
     * again.
     */
    public boolean injected;

    public KeyboardViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public KeyboardViewBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Casting this to KeyboardView fails with ClassCastException in any subclass that is not
     * KeyboardView.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            if (this.componentManager == null) {
                this.componentManager = new ViewComponentManager(this, false);
            }
            ((KeyboardViewInjector) this.componentManager.generatedComponent()).injectKeyboardView((KeyboardView) this);
        }
    }
}

/*
 * Each constructor calls inject() after the superclass constructor returns. inject() fetches the
 * component through a ViewComponentManager, casts it to MetronomeViewInjector and passes this
 * view. Either inject() or generatedComponent(), whichever runs first, builds the manager on
 * demand and keeps it in componentManager for later calls.
 */
package mainwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.eldavik.jiepai.ui.main.widget.MetronomeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for MetronomeView; injects the view once when it is constructed.
 */
public abstract class MetronomeViewBase extends View implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    /**
     * Flipped before injection so the injector runs at most once per instance.
     */
    public boolean injected;

    public MetronomeViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public MetronomeViewBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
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
     * Throws ClassCastException if this object is not a MetronomeView.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            if (this.componentManager == null) {
                this.componentManager = new ViewComponentManager(this, false);
            }
            ((MetronomeViewInjector) this.componentManager.generatedComponent()).injectMetronomeView((MetronomeView) this);
        }
    }
}

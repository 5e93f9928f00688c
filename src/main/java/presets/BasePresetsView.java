/*
 * Gives PresetsView field injection from the Hilt view component. The constructor calls inject().
 * inject() creates the component manager lazily through generatedComponent() and casts the
 * component to PresetViewInjector. The injected flag makes any later inject() call do nothing, so
 * injection runs once per view.
 */
package presets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldavik.jiepai.ui.main.widget.presets.PresetsView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for PresetsView, written like mainwidget.KeyboardViewBase; injects the view once when
 * it is constructed.
 */
public abstract class BasePresetsView extends ConstraintLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public BasePresetsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a call made during injection returns at once.
            this.injected = true;
            ((PresetViewInjector) generatedComponent()).injectPresetsView((PresetsView) this);
        }
    }
}

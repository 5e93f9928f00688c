/*
 * A single constructor performs the injection inline: it sets the flag, creates the
 * ViewComponentManager if absent and hands this view to the MyImageViewInjector taken from the
 * component. generatedComponent() builds the same manager lazily and shares it.
 */
package mainwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldavik.jiepai.ui.main.widget.MyImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for MyImageView; injects the view once when it is constructed.
 */
public abstract class MyImageViewBase extends androidx.appcompat.widget.AppCompatImageView implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    /**
     * Tested only in the constructor, where it is set before the injector runs.
     */
    public boolean injected;

    public MyImageViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.injected) {
            this.injected = true;
            if (this.componentManager == null) {
                this.componentManager = new ViewComponentManager(this, false);
            }
            ((MyImageViewInjector) this.componentManager.generatedComponent()).injectMyImageView((MyImageView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}

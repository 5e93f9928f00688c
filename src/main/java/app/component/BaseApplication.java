package app.component;

import android.app.Application;

import com.eldavik.jiepai.MyApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import manager.ComponentHolder;

 public abstract class BaseApplication extends Application implements ComponentHolder {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {

    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), and goes through the same manager that
        // generatedComponent() uses, so both see one component.
        MyAppInjector myAppInjector = (MyAppInjector) componentManager.generatedComponent();
        myAppInjector.injectMyApp((MyApp) BaseApplication.this);
        super.onCreate();
    }
}

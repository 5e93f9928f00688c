/*
 * Application base that owns the app-wide component manager, whose supplier builds a
 * SingletonComponentImpl from a new DatabaseModule and this application's context module. onCreate
 * injects the application through that component before running the superclass, so the concrete
 * subclass must be MyApp or the cast throws.
 */
package app.component;

import android.app.Application;

import com.eldavik.jiepai.MyApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import database.DatabaseModule;

 public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new SingletonComponentImpl(new DatabaseModule(), new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((MyAppInjector) componentManager.generatedComponent()).injectMyApp((MyApp) this);
        super.onCreate();
    }
}

/*
 * Hilt-style activity base whose constructor registers a context-available listener that, on the
 * first callback, asks the activity component to inject this activity as a WebViewActivity.
 * generatedComponent creates that component lazily, once, under double-checked locking on lock,
 * and every later call reuses it. The default ViewModel factory is wrapped by Hilt's activity
 * factory so that Hilt ViewModels can be created.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solveno.common.webview.WebViewActivity;

import common.CommonActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of WebViewActivity, written like app.component.BaseActivity: it injects once when a
 * context becomes available, and gives its Hilt fragments (FeedBackWebViewFragment) their parent
 * component.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public final Object lock = new Object();
    /**
     * Declared volatile so that the null check outside the lock sees a manager fully published by
     * another thread.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(context -> {
            // injected is set before injecting, so a second context callback on the same instance
            // skips injection.
            if (!injected) {
                injected = true;
                ((CommonActivityInjector) generatedComponent()).injectWebViewActivity((WebViewActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

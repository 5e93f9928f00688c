/*
 * Once the activity's context is available, this listener asks the activity's component to inject
 * it as a MainActivity. The activity's injected flag limits this to one injection however often
 * the callback fires.
 */
package app.component;

import android.content.Context;

import com.eldavik.jiepai.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class MainActivityInjector implements OnContextAvailableListener {

    public final BaseActivity activity;

    public MainActivityInjector(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onContextAvailable(Context base) {
        inject(activity);
    }

    private void inject(BaseActivity baseActivity) {
        if (baseActivity.injected) {
            return;
        }

        // The flag is set before injecting, so a repeated callback returns early.
        baseActivity.injected = true;
        MainActivityComponentInjector componentInjector = (MainActivityComponentInjector) baseActivity.generatedComponent();
        // This throws ClassCastException unless the activity is a MainActivity.
        componentInjector.injectMainActivity((MainActivity) activity);
    }
}

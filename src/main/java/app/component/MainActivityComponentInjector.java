/*
 * Lets the activity component inject the main activity's dependencies.
 */
package app.component;

import com.eldavik.jiepai.MainActivity;

public interface MainActivityComponentInjector {
    void injectMainActivity(MainActivity activity);
}

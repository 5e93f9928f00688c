/*
 * Lets the application-wide component inject the app object.
 */
package app.component;

import com.eldavik.jiepai.MyApp;

public interface MyAppInjector {

    void injectMyApp(MyApp app);
}

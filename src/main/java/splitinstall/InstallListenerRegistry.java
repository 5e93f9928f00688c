/*
 * Keeps one process-wide listener registry bound to the split-install update action. The first
 * getInstance call fixes its context, taking the application context when there is one. Later
 * calls return that same object, whatever context they pass.
 */
package splitinstall;

import android.content.Context;

import listeners.ListenerRegistry;

/** The app's one registry of split-install session listeners (Play Store update broadcasts). */
public final class InstallListenerRegistry extends ListenerRegistry {
    public static final String ACTION = "com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService";
    private static InstallListenerRegistry instance;

    private InstallListenerRegistry(Context context) {
        super(context, ACTION);
    }

    public static synchronized InstallListenerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new InstallListenerRegistry(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}

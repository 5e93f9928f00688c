/*
 * Makes sure a component is enabled, writing the enabled setting only when needed. An explicit
 * enabled state returns at once, and an explicit disabled state goes straight to the write. Any
 * other state looks the component up by class name among the package's activities, services and
 * providers, and returns without writing if that declaration is enabled.
 */
package app.split;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
    public static void enable(PackageManager packageManager, ComponentName target, int flags) {
        ComponentInfo match = null;
        switch (packageManager.getComponentEnabledSetting(target)) {
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED /*1*/:
                return;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED /*2*/:
                break;
            default:
                try {
                    PackageInfo info = packageManager.getPackageInfo(target.getPackageName(), 516);
                    search:
                    for (ComponentInfo[] components : new ComponentInfo[][]{info.activities, info.services, info.providers}) {
                        if (components != null) {
                            int length = components.length;
                            int i = 0;
                            while (i < length) {
                                ComponentInfo candidate = components[i];
                                if (!candidate.name.equals(target.getClassName())) {
                                    i++;
                                } else {
                                    match = candidate;
                                    break search;
                                }
                            }
                        }
                    }
                    // Reaching the write below means no match was found or the declared component
                    // is disabled.
                    if (match != null && match.isEnabled()) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Package not found: the component is enabled anyway.
                }
        }
        // DONT_KILL_APP keeps the app's process running while the setting changes.
        packageManager.setComponentEnabledSetting(target, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}

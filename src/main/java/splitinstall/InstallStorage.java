/*
 * Answers which modules are present by merging two sources. One is the names recorded under
 * installed_modules in the private preferences file playcore_split_install. The other is the split
 * names the package manager lists for this package. Both methods are synchronized, so a read never
 * interleaves with the read-modify-write in addInstalledModules.
 */
package splitinstall;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Which modules the app has: splits installed by the system plus modules installed through SplitCompat. */
public final class InstallStorage {
    private final Context context;
    private final SharedPreferences preferences;

    public InstallStorage(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("playcore_split_install", Context.MODE_PRIVATE);
    }

    public synchronized Set<String> getInstalledModules() {
        // Copied so that the additions below change a new set, not the one preferences returned;
        // it falls back to empty when nothing is recorded.
        Set<String> modules = new HashSet<>(preferences.getStringSet("installed_modules", new HashSet<>()));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.splitNames != null) {
                modules.addAll(Arrays.asList(info.splitNames));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only the recorded modules are known.
        }
        return modules;
    }

    public synchronized void addInstalledModules(Collection<String> modules) {
        Set<String> recorded = new HashSet<>(preferences.getStringSet("installed_modules", new HashSet<>()));
        // The set drops duplicates, e.g. recorded {a} plus {a, b} stores {a, b}; apply writes the
        // file in the background.
        recorded.addAll(modules);
        preferences.edit().putStringSet("installed_modules", recorded).apply();
    }
}

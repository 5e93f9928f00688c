package app.splitcompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.assetpack.ClassLoaderPatcher;

/**
 * SplitCompat: once installed, the app uses splits it verified itself as if the system had
 * installed them (their code is added to the app's class loader).
 */
public final class SplitCompatState {
    public static final AtomicReference<SplitCompatState> instance = new AtomicReference<>(null);

    public final SplitFileStore files;
    private final Set<String> emulated = new HashSet<>();

    private SplitCompatState(SplitFileStore files) {
        this.files = files;
    }

    /** Turns SplitCompat on for the app; true once it is on. */
    public static boolean install(Context context) {
        if (instance.get() == null) {
            long version = 0;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // Version 0 folder.
            }
            instance.compareAndSet(null, new SplitCompatState(new SplitFileStore(context, version)));
        }
        return true;
    }

    /** Split ids made available by emulation. */
    public synchronized Set<String> getEmulatedSplits() {
        return new HashSet<>(emulated);
    }

    /**
     * Emulates every verified split: its code goes into the app's class loader (when that is a
     * dex class loader). False when SplitCompat is off.
     */
    public static boolean emulateSplits(Context context, boolean reload) throws IOException {
        SplitCompatState state = instance.get();
        if (state == null) {
            return false;
        }
        File[] splits = state.files.getVerifiedSplitsDir().listFiles();
        if (splits == null) {
            return false;
        }
        ClassLoader classLoader = context.getClassLoader();
        boolean dexLoader = classLoader.getClass().getName().startsWith("dalvik.system.");
        File optimizedDir = new File(context.getCodeCacheDir(), "splitcompat");
        synchronized (state) {
            for (File split : splits) {
                String splitId = split.getName().replaceFirst("\\.apk$", "");
                if (reload || !state.emulated.contains(splitId)) {
                    if (dexLoader && !new ClassLoaderPatcher(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 4 : 2)
                            .installPatch(classLoader, optimizedDir, split, false)) {
                        return false;
                    }
                    state.emulated.add(splitId);
                }
            }
        }
        return true;
    }
}

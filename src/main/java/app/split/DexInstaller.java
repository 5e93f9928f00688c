package app.split;

import java.io.File;

/** Adds a split's dex code (from splitApk, optimized into optimizedDir) to a class loader. */
public interface DexInstaller {
    boolean installPatch(ClassLoader classLoader, File optimizedDir, File splitApk, boolean checkOptimized);
}

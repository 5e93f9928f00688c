package app.split;

import java.io.File;

/** Whether the optimized dex of dexFile already exists in optimizedDir. */
public interface OptimizedDexChecker {
    boolean isOptimizedPathPresent(Object dexFileOrLoader, File dexFile, File optimizedDir);
}

package app.split;

import java.util.Set;

/** Adds native-library directories of splits to a class loader. */
public interface LibraryInstaller {
    void installSecondaryPatch(ClassLoader classLoader, Set libraryDirs);
}

/*
 * A single class whose kind field picks the behavior behind four interfaces: providing objects,
 * checking for optimized dex output, installing dex code into a ClassLoader, and installing
 * library directories. Each method switches on kind, and any kind a method does not match falls
 * into that method's default branch. The install methods hand new ClassLoaderEditor and
 * ClassLoaderPatcher instances of other kinds to ClassLoaderEditor as helpers.
 */
package app.assetpack;

import com.google.android.play.core.internal.ReflectionException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.split.ClassLoaderEditor;
import app.split.DexInstaller;
import app.split.LibraryInstaller;
import app.split.OptimizedDexChecker;
import app.split.Provider;

public final class ClassLoaderPatcher implements Provider, OptimizedDexChecker, DexInstaller, LibraryInstaller {

    public final int kind;

    public ClassLoaderPatcher(int kind){
        this.kind = kind;
    }


    @Override
    public Object get() {
        // Every call builds a new object; kind 2 and every unmatched kind each get a fresh
        // single-thread executor, differing only in thread factory.
        switch (kind){
            case 0:
                return new PackSessionRegistry();

            case 1:
                return new PackStatusCache();

            case 2:
                ExecutorService service = Executors.newSingleThreadExecutor(PackThreadFactory.INSTANCE);
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;

            default:
                ExecutorService defaultService = Executors.newSingleThreadExecutor(ServiceThreadFactory.INSTANCE);
                Objects.requireNonNull(defaultService, "Cannot return null from a non-@Nullable @Provides method");
                return defaultService;
        }
    }


    @Override
    public boolean isOptimizedPathPresent(Object pathList, File dexFile, File optimizedDir) {
        switch (kind){
            case 1:
                // Looks up a static optimizedPathFor(File, File) on the object's runtime class, so
                // pathList must be non-null.
                Class<?> cls = pathList.getClass();
                Method method =
                        com.google.android.play.core.internal.ReflectionUtils.findMethod(
                                cls, "optimizedPathFor", File.class, File.class);
                String optimizedPathName;
                try {
                    // The null receiver makes this a static call; any failure, including an
                    // exception thrown inside optimizedPathFor, is rethrown as ReflectionException
                    // naming the method and class.
                    optimizedPathName = String.class.cast(method.invoke(null, dexFile, optimizedDir));
                } catch (Exception e) {
                    throw new ReflectionException(String.format("Failed to invoke static method %s on type %s", "optimizedPathFor",
                            cls), e);
                }
                return new File(optimizedPathName).exists();

            default:
                // Every kind but 1 reports the optimized path as present without touching the file
                // system.
                return true;
        }
    }


    @Override
    public boolean installPatch(ClassLoader classLoader, File optimizedDir, File splitApk, boolean checkOptimized) {
        switch (kind){
            case 2:
                // The helper passed last is a ClassLoaderPatcher of kind 1, whose
                // isOptimizedPathPresent does the reflective optimizedPathFor lookup.
                return ClassLoaderEditor.installDex(
                        classLoader,
                        optimizedDir,
                        splitApk,
                        checkOptimized,
                        new ClassLoaderEditor(0),
                        "zip",
                        new ClassLoaderPatcher(1));

            case 4:
                return ClassLoaderEditor.installDexDirectly(classLoader, optimizedDir, splitApk, checkOptimized, "zip");

            default:
                // Kinds other than 2 and 4, including 1, 3 and 5, use the path-based install.
                return installDexByPath(classLoader, optimizedDir, splitApk, checkOptimized);
        }
    }


    /**
     * Compared with kind 2, this passes "path" instead of "zip" and ClassLoaderEditor instances of
     * kinds 2 and 5 as helpers.
     */
    public static boolean installDexByPath(ClassLoader classLoader, File optimizedDir, File splitApk, boolean checkOptimized){
        return ClassLoaderEditor.installDex(
                classLoader,
                optimizedDir,
                splitApk,
                checkOptimized,
                new ClassLoaderEditor(2),
                "path",
                new ClassLoaderEditor(5));
    }


    @Override
    public void installSecondaryPatch(ClassLoader classLoader, Set libraryDirs) {
        switch (kind){
            case 2:
                ClassLoaderEditor.installLibrariesDirectly(classLoader, libraryDirs);
                break;

            case 4:
                // The helper here is a ClassLoaderPatcher of kind 3, which matches no case in this
                // class and so runs the default branch of every method.
                ClassLoaderEditor.installLibraries(classLoader, libraryDirs, new ClassLoaderPatcher(3));
                break;

            default:
                installNativeLibraries(classLoader, libraryDirs);
        }
    }


    /**
     * Kind 5, like kind 3, matches no case here, so this helper also runs the default branch of
     * each method in this class.
     */
    public static void installNativeLibraries(ClassLoader classLoader, Set libraryDirs){
        ClassLoaderEditor.installLibraries(classLoader, libraryDirs, new ClassLoaderPatcher(5));
    }
}

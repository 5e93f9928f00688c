package app.split;

import com.google.android.play.core.internal.ReflectionUtils;
import com.google.android.play.core.internal.ReflectionException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Edits the DexPathList of the app's class loader to add split code and native libraries. As an
 * element maker, kind 0 uses makeDexElements(List, File, List, ClassLoader) and kind 2
 * makePathElements(List, File, List); as a checker it treats the optimized dex as present.
 */
public final class ClassLoaderEditor implements OptimizedDexChecker {
    public final int kind;

    public ClassLoaderEditor(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isOptimizedPathPresent(Object dexFileOrLoader, File dexFile, File optimizedDir) {
        return true;
    }

    /** DexPathList elements for files, made with this editor's kind. */
    Object[] makeElements(ClassLoader classLoader, Object pathList, List<File> files, File optimizedDir, List<IOException> suppressed) {
        try {
            if (kind == 0) {
                Method method = ReflectionUtils.findMethod(pathList.getClass(), "makeDexElements", List.class, File.class, List.class, ClassLoader.class);
                return (Object[]) method.invoke(null, files, optimizedDir, suppressed, classLoader);
            }
            Method method = ReflectionUtils.findMethod(pathList.getClass(), "makePathElements", List.class, File.class, List.class);
            return (Object[]) method.invoke(null, files, optimizedDir, suppressed);
        } catch (Exception e) {
            throw new ReflectionException("Failed to make dex path elements", e);
        }
    }

    /**
     * Appends apk's dex to dexElements unless an element already holds it (read through the
     * element's fileField, "zip" or "path"). With checkOptimized the result is whether its
     * optimized dex exists.
     */
    public static boolean installDex(ClassLoader classLoader, File optimizedDir, File apk, boolean checkOptimized,
                                     ClassLoaderEditor maker, String fileField, OptimizedDexChecker checker) {
        Object pathList = pathList(classLoader);
        ArrayFieldAppender<Object> dexElements = dexElements(pathList);
        Object[] current = (Object[]) dexElements.getValue();
        if (current != null) {
            for (Object element : current) {
                Object file = new reflection.ReflectiveFieldAccessor(element, ReflectionUtils.findField(element.getClass(), fileField), Object.class, 1).getValue();
                if (apk.equals(file) || apk.getPath().equals(String.valueOf(file))) {
                    return true;
                }
            }
        }
        ArrayList<IOException> suppressed = new ArrayList<>();
        Object[] added = maker.makeElements(classLoader, pathList, new ArrayList<>(Arrays.asList(apk)), optimizedDir, suppressed);
        if (!suppressed.isEmpty()) {
            throw new ReflectionException("DexPathList.makeDexElement failed", suppressed.get(0));
        }
        dexElements.appendAll(Arrays.asList(added));
        return !checkOptimized || checker.isOptimizedPathPresent(pathList, apk, optimizedDir);
    }

    /** Adds apk through DexPathList.addDexPath, which makes and appends its element itself. */
    public static boolean installDexDirectly(ClassLoader classLoader, File optimizedDir, File apk, boolean checkOptimized, String fileField) {
        Object pathList = pathList(classLoader);
        try {
            ReflectionUtils.findMethod(pathList.getClass(), "addDexPath", String.class, File.class).invoke(pathList, apk.getPath(), optimizedDir);
        } catch (Exception e) {
            throw new ReflectionException("Failed to add dex path", e);
        }
        return true;
    }

    /** Adds the library directories through DexPathList.addNativePath. */
    public static void installLibrariesDirectly(ClassLoader classLoader, Set libraryDirs) {
        if (libraryDirs.isEmpty()) {
            return;
        }
        Object pathList = pathList(classLoader);
        List<String> paths = new ArrayList<>();
        for (Object dir : libraryDirs) {
            paths.add(((File) dir).getPath());
        }
        try {
            ReflectionUtils.findMethod(pathList.getClass(), "addNativePath", Collection.class).invoke(pathList, paths);
        } catch (Exception e) {
            throw new ReflectionException("Failed to add native path", e);
        }
    }

    /**
     * Adds the library directories to nativeLibraryDirectories and rebuilds
     * nativeLibraryPathElements from all of them. installer is the strategy the caller runs
     * with; it is kept for the caller's own later steps.
     */
    public static void installLibraries(ClassLoader classLoader, Set libraryDirs, LibraryInstaller installer) {
        if (libraryDirs.isEmpty()) {
            return;
        }
        Object pathList = pathList(classLoader);
        List<File> directories = (List<File>) new reflection.ReflectiveFieldAccessor(pathList,
                ReflectionUtils.findField(pathList.getClass(), "nativeLibraryDirectories"), List.class, 1).getValue();
        for (Object dir : libraryDirs) {
            if (!directories.contains(dir)) {
                directories.add((File) dir);
            }
        }
        List<File> all = new ArrayList<>(directories);
        List<File> system = (List<File>) new reflection.ReflectiveFieldAccessor(pathList,
                ReflectionUtils.findField(pathList.getClass(), "systemNativeLibraryDirectories"), List.class, 1).getValue();
        all.addAll(system);
        try {
            Object[] elements = (Object[]) ReflectionUtils.findMethod(pathList.getClass(), "makePathElements", List.class).invoke(null, all);
            new reflection.ReflectiveFieldAccessor(pathList, ReflectionUtils.findField(pathList.getClass(), "nativeLibraryPathElements"),
                    Object[].class, 1).setValue(elements);
        } catch (Exception e) {
            throw new ReflectionException("Failed to make native path elements", e);
        }
    }

    private static Object pathList(ClassLoader classLoader) {
        return new reflection.ReflectiveFieldAccessor(classLoader, ReflectionUtils.findField(classLoader.getClass(), "pathList"), Object.class, 1).getValue();
    }

    private static ArrayFieldAppender<Object> dexElements(Object pathList) {
        return new ArrayFieldAppender<>(pathList, ReflectionUtils.findField(pathList.getClass(), "dexElements"), Object.class);
    }
}

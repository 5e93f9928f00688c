/*
 * Checks that ClassLoaderPatcher appends a split's file to a class loader's dex element list only
 * once. The nested classes give the patcher a loader with a pathList field. That field holds a
 * dexElements array of elements with a zip field, plus a static makeDexElements that turns files
 * into elements.
 */
package app.assetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClassLoaderPatcherTest {
    /** The parts of dalvik's DexPathList and its Element that SplitCompat edits. */
    static final class Element {
        final File zip;

        Element(File zip) {
            this.zip = zip;
        }
    }

    static final class PathList {
        Element[] dexElements = {new Element(new File("base.apk"))};

        static Element[] makeDexElements(List<File> files, File optimizedDir, List<IOException> suppressed, ClassLoader loader) {
            List<Element> elements = new ArrayList<>();
            for (File file : files) {
                elements.add(new Element(file));
            }
            return elements.toArray(new Element[0]);
        }
    }

    static final class DexLoader extends ClassLoader {
        final PathList pathList = new PathList();
    }

    @Test
    public void splitCodeIsAppendedToTheClassLoaderOnce() {
        DexLoader loader = new DexLoader();
        File split = new File("feature.apk");

        // The same split is installed twice and both calls report true. The array must still end
        // with just base.apk then feature.apk, length 2.
        assertTrue(new ClassLoaderPatcher(2).installPatch(loader, new File("opt"), split, false));
        assertTrue(new ClassLoaderPatcher(2).installPatch(loader, new File("opt"), split, false));

        assertEquals(2, loader.pathList.dexElements.length);
        assertEquals(new File("base.apk"), loader.pathList.dexElements[0].zip);
        assertEquals(split, loader.pathList.dexElements[1].zip);
    }
}

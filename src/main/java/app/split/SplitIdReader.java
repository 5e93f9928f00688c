package app.split;

import java.io.File;

/**
 * Split id of a local-testing split APK. bundletool's local testing stores each split as
 * "<split id>.apk", so the id is the file name without its extension.
 */
public final class SplitIdReader {
    private SplitIdReader() {
    }

    public static String read(File apk) {
        String name = apk.getName();
        return name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
    }
}

/*
 * Lays out SplitCompat's directories for one app version under the app's files directory and
 * creates each one when it is first requested. childFile keeps split files inside their directory;
 * version 12, for example, gives files/splitcompat/12/verified-splits.
 */
package app.splitcompat;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** SplitCompat's files: splitcompat/<version>/{verified-splits,unverified-splits,lock} under files. */
public final class SplitFileStore {
    private final File root;

    public SplitFileStore(Context context, long versionCode) {
        // A different version code gives a separate tree, so splits stored for another version are
        // not found here.
        this.root = new File(new File(context.getFilesDir(), "splitcompat"), Long.toString(versionCode));
    }

    public File getVerifiedSplitFile(String splitId) throws IOException {
        return childFile(getVerifiedSplitsDir(), splitId + ".apk");
    }

    public File getLockDir() throws IOException {
        return directory(new File(root, "lock"));
    }

    public File getUnverifiedSplitsDir() throws IOException {
        return directory(new File(root, "unverified-splits"));
    }

    public File getVerifiedSplitsDir() throws IOException {
        return directory(new File(root, "verified-splits"));
    }

    /** dir/name, refused when name would leave dir. */
    public static File childFile(File dir, String name) throws IOException {
        File child = new File(dir, name);
        // Canonical paths resolve .. and symlinks, and the trailing separator stops a sibling such
        // as verified-splits2 from passing the prefix test; split id ../x resolves to
        // files/splitcompat/12/x and is refused.
        if (!child.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
            throw new IllegalArgumentException("split ID cannot be placed in target directory");
        }
        return child;
    }

    private static File directory(File dir) throws IOException {
        // mkdirs also creates missing parents such as the version directory, and an existing
        // directory is returned unchanged.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create directory: " + dir.getAbsolutePath());
        }
        return dir;
    }
}

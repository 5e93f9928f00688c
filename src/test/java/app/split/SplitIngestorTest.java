/*
 * Runs split ingestion under Robolectric with Runnable::run as the executor, which runs any task
 * handed to it at once on the calling thread, and records the listener's callbacks as strings in
 * the order they come. Each test writes a download file into the cache directory and wraps it in
 * an intent with its split id. It then checks both the events and whether the store holds a
 * verified file for that id. A zip holding a manifest entry is verified; plain text gives error
 * -11 and no verified file.
 */
package app.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.install.IngestionListener;
import app.internal.Handle;
import app.splitcompat.SplitCompatState;
import app.splitcompat.SplitFileStore;

@RunWith(RobolectricTestRunner.class)
public class SplitIngestorTest {
    private Application app;
    private SplitFileStore files;
    private SplitIngestor ingestor;
    /**
     * Events keep callback order, so a test expecting only "verified" also fails if an error or an
     * install event arrives as well.
     */
    private final List<String> events = new ArrayList<>();
    private final IngestionListener listener = new IngestionListener() {
        @Override
        public void onError(int errorCode) {
            events.add("error " + errorCode);
        }

        @Override
        public void onSplitsInstalled() {
            events.add("installed");
        }

        @Override
        public void onSplitsVerified() {
            events.add("verified");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // SplitCompat's state is process-wide: each test starts from a fresh app.
        SplitCompatState.instance.set(null);
        SplitCompatState.install(app);
        // The store comes from the state that install has just set, so the verifier, the ingestor
        // and the assertions all look at the same files.
        files = SplitCompatState.instance.get().files;
        ingestor = new SplitIngestor(app, Runnable::run, new SplitVerifier(app, files), files, new Handle());
    }

    /**
     * With apk true the file is a zip with one four-byte AndroidManifest.xml entry; otherwise it
     * holds plain text, which is not a zip at all.
     */
    private Intent split(String splitId, boolean apk) throws Exception {
        File file = new File(app.getCacheDir(), splitId + ".download");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (apk) {
                ZipOutputStream zip = new ZipOutputStream(out);
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(new byte[]{3, 0, 8, 0});
                zip.closeEntry();
                // finish completes the zip without closing the underlying stream, which the
                // enclosing try closes.
                zip.finish();
            } else {
                out.write("not an apk".getBytes("UTF-8"));
            }
        }
        return new Intent().setData(Uri.fromFile(file)).putExtra("split_id", splitId);
    }

    @Test
    public void goodSplitIsCopiedVerifiedAndMoved() throws Exception {
        ingestor.ingest(Collections.singletonList(split("feature", true)), listener);

        assertEquals(Collections.singletonList("verified"), events);
        assertTrue(files.getVerifiedSplitFile("feature").exists());
    }

    @Test
    public void badSplitFailsVerification() throws Exception {
        ingestor.ingest(Collections.singletonList(split("broken", false)), listener);

        assertEquals(Collections.singletonList("error -11"), events);
        assertFalse(files.getVerifiedSplitFile("broken").exists());
    }
}

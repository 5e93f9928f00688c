/*
 * Tests that ServiceGraph returns a LocalSplitInstaller when a local_testing folder exists under
 * the external files dir. setUp writes a tuner.apk zip into that folder, plus a config with
 * default error 0 and error -6 for the module broken. The test installs three modules in turn and
 * records each session's latest bundle by session id. tuner is expected to end with status 5 and a
 * verified split file. ghost, which has no apk, should end with status 6 and error -2. broken
 * should fail its start task with -6.
 */
package app.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.android.play.core.splitinstall.SplitInstallException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.install.InstallComponent;
import app.local.LocalSplitInstaller;
import app.splitcompat.SplitCompatState;
import splitinstall.InstallListenerRegistry;
import splitinstall.InstallManager;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class ServiceGraphLocalTestingTest {
    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The registry is a process-wide singleton; clearing its field gives this test's app a
        // fresh one.
        java.lang.reflect.Field instance = InstallListenerRegistry.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getExternalFilesDir(null), "local_testing");
        assertTrue(dir.mkdirs());
        try (ZipOutputStream apk = new ZipOutputStream(new FileOutputStream(new File(dir, "tuner.apk")))) {
            apk.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            apk.write(new byte[]{3, 0, 8, 0});
        }
        Files.write(new File(dir, "local_testing_config.xml").toPath(), ("<local-testing-config>"
                + "<split-install-errors defaultErrorCode=\"0\">"
                + "<split-install-error module=\"broken\" errorCode=\"-6\"/>"
                + "</split-install-errors></local-testing-config>").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void localTestingInstallsFromTheFolderAndFailsWithTheConfiguredError() throws Exception {
        InstallManager manager = (InstallManager) new ServiceGraph(new InstallComponent(app)).get();
        assertTrue(manager instanceof LocalSplitInstaller);
        Map<Integer, Bundle> ended = new ConcurrentHashMap<>();
        // A ConcurrentHashMap, since updates may arrive off the test thread; each put keeps the
        // latest bundle for its session.
        manager.registerListener(state -> ended.put(state.getInt("session_id"), state));

        Task<Integer> tuner = PlayServiceTestSupport.await(manager.startInstall(Collections.singletonList("tuner")));
        // Each install waits for its session to end before the next one starts, so their sessions
        // never overlap.
        PlayServiceTestSupport.runUntil(() -> ended.containsKey(tuner.getResult()));
        Task<Integer> ghost = PlayServiceTestSupport.await(manager.startInstall(Collections.singletonList("ghost")));
        PlayServiceTestSupport.runUntil(() -> ended.containsKey(ghost.getResult()));
        // broken is only awaited to task completion: its configured error is read from the task's
        // exception, not from a session bundle.
        Task<Integer> broken = PlayServiceTestSupport.await(manager.startInstall(Collections.singletonList("broken")));

        assertEquals(5, ended.get(tuner.getResult()).getInt("status"));
        assertTrue(SplitCompatState.instance.get().files.getVerifiedSplitFile("tuner").exists());
        assertEquals(6, ended.get(ghost.getResult()).getInt("status"));
        assertEquals(-2, ended.get(ghost.getResult()).getInt("error_code"));
        assertEquals(-6, ((SplitInstallException) broken.getException()).getErrorCode());
        assertEquals(Collections.singleton("tuner"), manager.getInstalledModules());
    }
}

package app.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.play.core.splitinstall.SplitInstallException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import app.install.InstallComponent;
import app.local.LocalSplitInstaller;
import splitinstall.InstallListenerRegistry;
import splitinstall.InstallManager;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class ServiceGraphLocalTestingTest {
    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field instance = InstallListenerRegistry.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getExternalFilesDir(null), "local_testing");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "feature.apk").toPath(), new byte[]{1});
        Files.write(new File(dir, "feature.config.xxhdpi.apk").toPath(), new byte[]{1});
        Files.write(new File(dir, "local_testing_config.xml").toPath(), ("<local-testing-config>"
                + "<split-install-errors defaultErrorCode=\"0\">"
                + "<split-install-error module=\"broken\" errorCode=\"-6\"/>"
                + "</split-install-errors></local-testing-config>").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void localTestingInstallsFromTheFolderAndFailsWithTheConfiguredError() throws Exception {
        InstallManager manager = (InstallManager) new ServiceGraph(new InstallComponent(app)).get();
        assertTrue(manager instanceof LocalSplitInstaller);

        Task<Integer> installed = PlayServiceTestSupport.await(manager.startInstall(Collections.singletonList("feature")));
        PlayServiceTestSupport.runUntil(() -> manager.getInstalledModules().contains("feature"));
        Task<Integer> broken = PlayServiceTestSupport.await(manager.startInstall(Collections.singletonList("broken")));

        assertTrue(installed.isSuccessful());
        assertFalse(broken.isSuccessful());
        assertEquals(-6, ((SplitInstallException) broken.getException()).getErrorCode());
        assertFalse(manager.getInstalledModules().contains("broken"));
    }
}

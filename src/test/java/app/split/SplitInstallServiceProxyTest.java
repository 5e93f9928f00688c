/*
 * Binds a service built with the known modules "feature" and "extras" under the split install bind
 * action, then starts installs through the client and awaits each task. Accepted requests get
 * session ids counted from 1 in request order. A request for an unknown module fails with a
 * SplitInstallException carrying error code -2.
 */
package app.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.splitinstall.SplitInstallException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import install.SplitInstallClient;
import playstore.SplitInstallServiceStandIn;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class SplitInstallServiceProxyTest {
    private SplitInstallClient client;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PlayServiceTestSupport.bindStore(app, "com.google.android.play.core.splitinstall.BIND_SPLIT_INSTALL_SERVICE",
                new SplitInstallServiceStandIn(app, new HashSet<>(Arrays.asList("feature", "extras"))));
        client = new SplitInstallClient(app);
    }

    @Test
    public void startInstallGivesTheSessionIdOfEachRequest() throws Exception {
        Task<Integer> first = PlayServiceTestSupport.await(client.startInstall(Collections.singletonList("feature")));
        // The second request, for both known modules, follows the first, so it expects the next
        // id, 2.
        Task<Integer> second = PlayServiceTestSupport.await(client.startInstall(Arrays.asList("feature", "extras")));

        assertTrue(first.isSuccessful());
        assertEquals(Integer.valueOf(1), first.getResult());
        assertEquals(Integer.valueOf(2), second.getResult());
    }

    @Test
    public void serviceErrorComesBackAsSplitInstallException() throws Exception {
        // "missing" is not in the module set given to the service, so the request is refused.
        Task<Integer> task = PlayServiceTestSupport.await(client.startInstall(Collections.singletonList("missing")));

        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof SplitInstallException);
        assertEquals(-2, ((SplitInstallException) task.getException()).getErrorCode());
    }
}

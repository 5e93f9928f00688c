/*
 * Checks the asset-pack service client against a service object bound for the asset-module action
 * that serves only the pack sounds. setUp binds that object before building AssetPackGraph and
 * takes the client from it. Each test then passes the returned tasks to
 * PlayServiceTestSupport.await, which idles the main looper until the task completes, before
 * reading any results.
 */
package app.assetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.split.PlayServiceTestSupport;
import playstore.AssetModuleServiceStandIn;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class AssetPackServiceTest {
    private AssetModuleServiceStandIn store;
    private AssetPackServiceClient client;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Only sounds is served; the sync test below expects old, installed but not served, to
        // come back in removed_asset_modules.
        store = new AssetModuleServiceStandIn(app, new HashSet<>(Arrays.asList("sounds")));
        PlayServiceTestSupport.bindStore(app, "com.google.android.play.core.assetmoduleservice.BIND_ASSET_MODULE_SERVICE", store);
        client = (AssetPackServiceClient) new AssetPackGraph(app).client.get();
    }

    @Test
    public void eachServiceCallCompletesItsTask() throws Exception {
        // Cancelling two names is expected to yield one bundle per name in request order, so index
        // 1 is extra even though extra is not served.
        Task<List<Bundle>> cancel = PlayServiceTestSupport.await(client.cancelDownloads(Arrays.asList("sounds", "extra")));
        Task<Bundle> chunk = PlayServiceTestSupport.await(client.notifyChunkTransferred(3, "sounds", "slice-1", 2));
        Task<Bundle> completed = PlayServiceTestSupport.await(client.notifyModuleCompleted(3, "sounds", 4));
        Map<String, Long> installed = new HashMap<>();
        installed.put("sounds", 1L);
        installed.put("old", 1L);
        Task<Bundle> sync = PlayServiceTestSupport.await(client.processPacks(installed));

        assertEquals(2, cancel.getResult().size());
        assertEquals("extra", cancel.getResult().get(1).getString("module_name"));
        assertEquals("slice-1", chunk.getResult().getString("slice_id"));
        assertEquals(2, chunk.getResult().getInt("chunk_number"));
        assertEquals(4, completed.getResult().getInt("status"));
        assertEquals("sounds", completed.getResult().getString("module_name"));
        assertEquals(Collections.singletonList("old"), sync.getResult().getStringArrayList("removed_asset_modules"));
    }

    @Test
    public void remoteFailureFailsSyncPacks() throws Exception {
        // After the bound service stops, the next remote call is expected to fail the task, with a
        // RemoteException as the cause of its exception.
        store.stop();

        Task sync = PlayServiceTestSupport.await(client.processPacks(Collections.singletonMap("sounds", 1L)));

        assertFalse(sync.isSuccessful());
        assertTrue(sync.getException().getCause() instanceof android.os.RemoteException);
    }
}

/*
 * Tests the upkeep the asset-pack coordinator runs when started. Pack files sit under the files
 * dir as assetpacks/<pack>/<app version>/<pack version>/assets. Passing Runnable::run makes start
 * do that work on the test thread. One test expects the previous app version's folder deleted
 * while the current one stays. The other expects a pack the bound service does not serve to be
 * removed while the served one stays.
 */
package app.assetpack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import app.split.PlayServiceTestSupport;
import playstore.AssetModuleServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {
    @Test
    public void upkeepRemovesStaleVersionAndKeepsCurrent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayServiceTestSupport.bindStore(app, "com.google.android.play.core.assetmoduleservice.BIND_ASSET_MODULE_SERVICE",
                new AssetModuleServiceStandIn(app, new HashSet<>(Arrays.asList("sounds"))));
        // Version folders are named after the version PackContextHolder reports, so stale sits one
        // below it, e.g. 12 gives folder 11.
        int appVersion = new PackContextHolder(app).getVersion();
        File pack = new File(new File(app.getFilesDir(), "assetpacks"), "sounds");
        File stale = new File(new File(pack, String.valueOf(appVersion - 1)), "1/assets");
        File current = new File(new File(pack, String.valueOf(appVersion)), "1/assets");
        assertTrue(stale.mkdirs() && current.mkdirs());

        AssetPackCoordinator coordinator = (AssetPackCoordinator) new AssetPackGraph(app).get();
        coordinator.start(Runnable::run);

        assertFalse(new File(pack, String.valueOf(appVersion - 1)).exists());
        assertTrue(current.isDirectory());
    }

    @Test
    public void scanSyncsInstalledPacksAndRemovesThoseTheStoreNoLongerServes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayServiceTestSupport.bindStore(app, "com.google.android.play.core.assetmoduleservice.BIND_ASSET_MODULE_SERVICE",
                new AssetModuleServiceStandIn(app, new HashSet<>(Arrays.asList("sounds"))));
        String appVersion = String.valueOf(new PackContextHolder(app).getVersion());
        File packs = new File(app.getFilesDir(), "assetpacks");
        File sounds = new File(packs, "sounds/" + appVersion + "/2/assets");
        File old = new File(packs, "old/" + appVersion + "/1/assets");
        assertTrue(sounds.mkdirs() && old.mkdirs());

        ((AssetPackCoordinator) new AssetPackGraph(app).get()).start(Runnable::run);

        // Removing old waits on the service round trip, so the test idles the main looper until
        // the folder is gone instead of asserting right away.
        PlayServiceTestSupport.runUntil(() -> !new File(packs, "old").exists());
        assertTrue(sounds.isDirectory());
    }
}

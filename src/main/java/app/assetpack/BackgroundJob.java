/*
 * Carries out one of three jobs chosen by kind. Kind 0 calls removeOldVersions on each pack
 * directory and, when the newest remaining version differs from the app's version, drops a
 * stale.tmp marker into that version's folder. Kind 1 records the location of each installed pack
 * that has an assets directory, maps each such pack to its stored version, and passes the map to
 * PackProcessor.processPacks with success and failure listeners on the scanner's executor. Any
 * other kind switches on and refreshes the install listener registry for a Context.
 */
package app.assetpack;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStorage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import callbacks.StorageSuccessListener;
import listeners.ListenerRegistry;
import splitinstall.InstallListenerRegistry;
import tasks.Task;

/**
 * kind selects the work, and payload must match it: kind 0 takes an AssetPackStorage, kind 1 a PackScanner, and
 * any other kind a Context.
 */
public final class BackgroundJob implements Runnable {

    public final Object payload;
    public final int kind;


    public BackgroundJob(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }


    @Override
    public final void run() {
        switch (kind){
            case 0:
                AssetPackStorage storage = (AssetPackStorage) payload;
                for (File dir : storage.getPackDirs()) {
                    // A pack directory for which listFiles returns null is skipped before any
                    // pruning.
                    if (dir.listFiles() == null) {
                        continue;
                    }
                    AssetPackStorage.removeOldVersions(dir);
                    long latest = AssetPackStorage.newestVersion(dir, false);
                    // Mark the newest version directory as stale when it isn't the current version
                    if (storage.app.getVersion() != latest) {
                        File staleMarkerDir = new File(dir, String.valueOf(latest));
                        File staleMarkerFile = new File(staleMarkerDir, "stale.tmp");
                        try {
                            // The boolean from createNewFile is ignored and an IOException is only
                            // logged, so work on this and later pack directories goes on.
                            staleMarkerFile.createNewFile();
                        } catch (IOException e) {
                            AssetPackStorage.LOGGER.warn("Could not write staleness marker.");
                        }
                    }
                    for (File tmpDir : dir.listFiles()) {
                        AssetPackStorage.removeOldVersions(tmpDir);
                    }
                }
                break;

            case 1:
                PackScanner scanner = (PackScanner) payload;
                PackProcessor processor = scanner.packProcessor.get();
                AssetPackStorage packStorage = scanner.packStorage;
                Objects.requireNonNull(packStorage);
                HashMap<String, PackLocation> prepackDetails = new HashMap<>();
                Map<String, Long> packVersions = new HashMap<>();
                try {
                    for (File packBaseDir : packStorage.getPackDirs()) {
                        String packDir = packStorage.getPackPath(packBaseDir.getName());
                        PackLocation detail = null;
                        if (packDir != null) {
                            File assetsDir = new File(packDir, "assets");
                            // A pack with no assets subdirectory is logged and left out of
                            // prepackDetails, so it gets no version entry either; the same holds
                            // when getPackPath returns null.
                            if (!assetsDir.isDirectory()) {
                                AssetPackStorage.LOGGER.warn("Failed to find assets directory: %s", assetsDir);
                            } else {
                                String assetsDirPath = assetsDir.getCanonicalPath();
                                detail = new PackLocation(0, packDir, assetsDirPath);
                            }
                        }
                        if (detail != null) {
                            prepackDetails.put(packBaseDir.getName(), detail);
                        }
                    }
                } catch (IOException e) {
                    // An IOException anywhere in the loop stops the scan at that pack, but packs
                    // already added to prepackDetails still go on to the version lookup and
                    // processing.
                    AssetPackStorage.LOGGER.warn("Could not process directory while scanning installed packs: %s", e);
                }
                for (String packName : prepackDetails.keySet()) {
                    // Versions are looked up only for packs that passed the checks above; for
                    // example, three pack directories where one lacks an assets folder give a
                    // two-entry map.
                    packVersions.put(packName, packStorage.getPackVersion(packName));
                }
                Task processPacksTask =
                        processor.processPacks(packVersions);
                processPacksTask.addOnSuccessListener(
                        scanner.executor.get(),
                        new StorageSuccessListener(scanner.packStorage));

                processPacksTask.addOnFailureListener(
                        scanner.executor.get(),
                        PackFailureListener.INSTANCE);
                break;

            default:
                ListenerRegistry manager = InstallListenerRegistry.getInstance((Context) payload);
                // active is set before refresh, and both happen while holding the registry's
                // monitor, so other code synchronized on the same registry sees them together.
                synchronized (manager){
                    manager.active = true;
                    manager.refresh();
                }
                break;
        }

    }
}

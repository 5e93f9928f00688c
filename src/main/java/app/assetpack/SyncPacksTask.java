package app.assetpack;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import java.util.Map;

import app.split.CallbackTask;
import tasks.TaskSource;

/** Sends the installed pack versions to the asset pack service. */
public final class SyncPacksTask extends CallbackTask {

    public final TaskSource source;
    public final AssetPackServiceClient assetPackService;
    public final Map<String, Long> packs;

    public SyncPacksTask(AssetPackServiceClient assetPackService, TaskSource callback, Map<String, Long> packs, TaskSource source) {
        super(callback);
        this.assetPackService = assetPackService;
        this.packs = packs;
        this.source = source;
    }

    @Override
    public final void doWork() {
        try {
            assetPackService.connector.service.syncPacks(
                    assetPackService.packageName,
                    AssetPackServiceClient.installedPacksBundle(this.packs),
                    new SyncPacksCallback(assetPackService, source));

        } catch (RemoteException e) {
            AssetPackServiceClient.LOGGER.error(e, "syncPacks");
            // Unlike the other service tasks, a failed call here also fails source, with the
            // error wrapped in a RuntimeException.
            source.setException(new RuntimeException(e));
        }
    }
}

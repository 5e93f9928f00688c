package app.assetpack;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import java.util.Map;

import app.split.CallbackTask;
import tasks.TaskSource;

/** Sends the installed pack versions to the asset pack service. */
public final class SyncPacksTask extends CallbackTask {

    public final TaskSource callback3;
    public final AssetPackServiceClient assetPackService;
    public final Map<String, Long> packs;

    public SyncPacksTask(AssetPackServiceClient assetPackService, TaskSource callback, Map<String, Long> packs, TaskSource callback3) {
        super(callback);
        this.assetPackService = assetPackService;
        this.packs = packs;
        this.callback3 = callback3;
    }

    @Override
    public final void doWork() {
        try {
            assetPackService.connector.service.syncPacks(
                    assetPackService.packageName,
                    AssetPackServiceClient.installedPacksBundle(this.packs),
                    new SyncPacksCallback(assetPackService, callback3));

        } catch (RemoteException e) {
            AssetPackServiceClient.LOGGER.error(e, "syncPacks");
            // Unlike the other service tasks, a failed call here also fails callback3, with the
            // error wrapped in a RuntimeException.
            callback3.setException(new RuntimeException(e));
        }
    }
}

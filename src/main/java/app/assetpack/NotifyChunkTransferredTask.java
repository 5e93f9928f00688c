package app.assetpack;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import app.split.CallbackTask;
import tasks.TaskSource;

/**
 * Notifies the asset pack service of transferred progress.
 */
public final class NotifyChunkTransferredTask extends CallbackTask {

    public final TaskSource source;
    public final AssetPackServiceClient assetPackService;
    public final int sessionId;
    public final String moduleName;
    public final String chunkName;
    public final int chunkIndex;

    /**
     * sessionId, moduleName, chunkName and chunkIndex are passed together to AssetPackServiceClient.chunkBundle to form a
     * single argument.
     */
    public NotifyChunkTransferredTask(
            AssetPackServiceClient assetPackService,
            TaskSource callback,
            int sessionId,
            String moduleName,
            String chunkName,
            int chunkIndex,
            TaskSource source) {
        super(callback);
        this.assetPackService = assetPackService;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.chunkName = chunkName;
        this.chunkIndex = chunkIndex;
        this.source = source;
    }

    @Override
    public final void doWork() {
        try {
            assetPackService.connector.service.notifyChunkTransferred(
                    assetPackService.packageName,
                    AssetPackServiceClient
                            .chunkBundle(sessionId, moduleName, chunkName, chunkIndex),
                    AssetPackServiceClient.options(),
                    new ServiceCallback(assetPackService, source));

        } catch (RemoteException e) {
            // A RemoteException is only logged. source is not failed here, unlike in
            // SyncPacksTask.
            AssetPackServiceClient.LOGGER.error(e, "notifyChunkTransferred");
        }
    }
}

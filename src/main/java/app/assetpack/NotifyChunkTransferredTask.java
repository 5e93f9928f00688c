package app.assetpack;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import app.split.CallbackTask;
import tasks.TaskSource;

/**
 * Notifies the asset pack service of transferred progress.
 */
public final class NotifyChunkTransferredTask extends CallbackTask {

    public final TaskSource callback4;
    public final a_2 assetPackService;
    public final int sessionId;
    public final String moduleName;
    public final String chunkName;
    public final int chunkIndex;

    /**
     * sessionId, moduleName, chunkName and chunkIndex are passed together to a_2.k to form a
     * single argument.
     */
    public NotifyChunkTransferredTask(
            a_2 assetPackService,
            TaskSource callback,
            int sessionId,
            String moduleName,
            String chunkName,
            int chunkIndex,
            TaskSource callback4) {
        super(callback);
        this.assetPackService = assetPackService;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.chunkName = chunkName;
        this.chunkIndex = chunkIndex;
        this.callback4 = callback4;
    }

    @Override
    public final void doWork() {
        try {
            assetPackService.d.service.notifyChunkTransferred(
                    assetPackService.a,
                    a_2
                            .k(sessionId, moduleName, chunkName, chunkIndex),
                    a_2.h(),
                    new ServiceCallback(assetPackService, callback4));

        } catch (RemoteException e) {
            // A RemoteException is only logged. callback4 is not failed here, unlike in
            // SyncPacksTask.
            a_2.g.d(e, "notifyChunkTransferred");
        }
    }
}

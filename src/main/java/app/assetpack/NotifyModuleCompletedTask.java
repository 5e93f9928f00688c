/*
 * Tells the asset pack service that a module finished in a session, sending the session id and
 * module name and routing the reply to a ModuleCompletedCallback.
 */
package app.assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import app.split.CallbackTask;
import app.split.PackServiceBinder;
import tasks.TaskSource;

/** Notifies the asset pack service about a completed module. */
public final class NotifyModuleCompletedTask extends CallbackTask {

    public final TaskSource source;
    public final AssetPackServiceClient assetPackService;
    public final int sessionId;
    public final String moduleName;
    public final int status;

    /**
     * Note the parameter order: source comes before status.
     */
    public NotifyModuleCompletedTask(
            AssetPackServiceClient assetPackService,
            TaskSource callback,
            int sessionId,
            String moduleName,
            TaskSource source,
            int status) {
        super(callback);
        this.assetPackService = assetPackService;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.source = source;
        this.status = status;
    }

    @Override
    public final void doWork() {
        try {
            PackServiceBinder service = assetPackService.connector.service;
            // status is not put in the bundle; only sessionId and moduleName are sent, under
            // session_id and module_name.
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            // The callback receives source together with sessionId, moduleName and status, so the
            // reply is handled with the same values the request was built from.
            service.notifyModuleCompleted(
                    assetPackService.packageName,
                    bundle,
                    AssetPackServiceClient.options(),
                    new ModuleCompletedCallback(
                            assetPackService,
                            source,
                            sessionId,
                            moduleName,
                            status));
        } catch (RemoteException e) {
            // A RemoteException is only logged. source is left untouched, unlike in
            // SyncPacksTask.
            AssetPackServiceClient.LOGGER.error(e, "notifyModuleCompleted");
        }
    }
}

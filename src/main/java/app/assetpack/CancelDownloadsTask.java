/*
 * Builds one Bundle per module name and asks the asset pack service to cancel downloads for those
 * modules, with the reply going to a ServiceCallback tied to source.
 */
package app.assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import java.util.ArrayList;
import java.util.List;

import app.split.CallbackTask;
import tasks.TaskSource;

/** Cancels pack downloads for a set of packs. */
public final class CancelDownloadsTask extends CallbackTask {

    public final TaskSource source;
    public final AssetPackServiceClient assetPackService;
    public final List<String> moduleNames;

    public CancelDownloadsTask(AssetPackServiceClient assetPackService, TaskSource callback, List<String> moduleNames, TaskSource source) {
        super(callback);
        this.assetPackService = assetPackService;
        this.moduleNames = moduleNames;
        this.source = source;
    }

    @Override
    public final void doWork() {
        // Each bundle holds only a module_name entry; the list keeps the order of moduleNames, and
        // an empty list is sent as is.
        ArrayList<Bundle> packStates = new ArrayList<>(moduleNames.size());
        for (String moduleName : moduleNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", moduleName);
            packStates.add(bundle);
        }

        try {
            // The call goes through the connector's bound service, using the client's package name
            // and shared options.
            assetPackService.connector.service.cancelDownloads(
                    assetPackService.packageName,
                    packStates,
                    AssetPackServiceClient.options(),
                    new ServiceCallback(assetPackService, source));
        } catch (RemoteException e) {
            // A RemoteException is only logged. source is not failed here, unlike in
            // SyncPacksTask.
            AssetPackServiceClient.LOGGER.error(e, "cancelDownloads(%s)", moduleNames);
        }
    }
}

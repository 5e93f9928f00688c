/*
 * Completes the notifyModuleCompleted task with the service's Bundle after writing this callback's
 * status into it. The caller therefore sees the status it reported itself.
 */
package app.assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.TaskSource;

/** Answer of notifyModuleCompleted for one session and module; the answer carries the reported status. */
public final class ModuleCompletedCallback extends ServiceCallback {
    public final int sessionId;
    public final String moduleName;
    public final int status;

    public ModuleCompletedCallback(AssetPackServiceClient service, TaskSource source, int sessionId, String moduleName, int status) {
        super(service, source);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.status = status;
    }

    @Override
    public void onSecondaryResult(Bundle bundle, Bundle options) {
        service.connector.track(source);
        AssetPackServiceClient.LOGGER.info("onNotifyModuleCompleted(%d, %s)", sessionId, moduleName);
        // The Bundle is changed in place, and putInt replaces any "status" value the service
        // already set.
        bundle.putInt("status", status);
        source.trySetResult(bundle);
    }
}

package app.assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.a_2;

import tasks.TaskSource;

/** Answer of notifyModuleCompleted for one session and module; the answer carries the reported status. */
public final class ModuleCompletedCallback extends ServiceCallback {
    public final int sessionId;
    public final String moduleName;
    public final int status;

    public ModuleCompletedCallback(a_2 service, TaskSource source, int sessionId, String moduleName, int status) {
        super(service, source);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.status = status;
    }

    @Override
    public void onSecondaryResult(Bundle bundle, Bundle options) {
        service.d.track(source);
        a_2.g.info("onNotifyModuleCompleted(%d, %s)", sessionId, moduleName);
        bundle.putInt("status", status);
        source.trySetResult(bundle);
    }
}

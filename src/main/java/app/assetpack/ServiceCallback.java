package app.assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.a_2;

import java.util.List;

import app.split.SplitCallbackStub;
import tasks.TaskSource;

/**
 * Answer binder of one asset-module service call: the answer completes the call's task, an
 * error Bundle (error_code) fails it. Either way the call no longer waits.
 */
public class ServiceCallback extends SplitCallbackStub {
    public final a_2 service;
    public final TaskSource source;

    public ServiceCallback(a_2 service, TaskSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void onResults(List<Bundle> list) {
        service.d.track(source);
        a_2.g.info("onCancelDownloads(%s)", list);
        source.trySetResult(list);
    }

    @Override
    public void onResult(Bundle error) {
        service.d.track(source);
        int errorCode = error.getInt("error_code");
        a_2.g.error("onError(%d)", errorCode);
        source.trySetException(new Exception("Asset module service error: " + errorCode));
    }

    @Override
    public void onPrimaryResult(Bundle bundle, Bundle options) {
        service.d.track(source);
        a_2.g.info("onNotifyChunkTransferred(%s)", bundle);
        source.trySetResult(bundle);
    }

    @Override
    public void onSecondaryResult(Bundle bundle, Bundle options) {
        service.d.track(source);
        a_2.g.info("onNotifyModuleCompleted(%s)", bundle);
        source.trySetResult(bundle);
    }
}

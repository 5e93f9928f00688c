/*
 * Forwards each answer of an asset-module service call to that call's TaskSource. A list or Bundle
 * answer completes the task, and an error Bundle fails it. Every method calls
 * service.connector.track(source) and logs before it sets the task. Subclasses override
 * onPrimaryResult or onSecondaryResult to log their own call and to reshape the Bundle before it
 * completes the task.
 */
package app.assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import java.util.List;

import app.split.SplitCallbackStub;
import tasks.TaskSource;

/**
 * Answer binder of one asset-module service call: the answer completes the call's task, an
 * error Bundle (error_code) fails it. Either way the call no longer waits.
 */
public class ServiceCallback extends SplitCallbackStub {
    public final AssetPackServiceClient service;
    public final TaskSource source;

    public ServiceCallback(AssetPackServiceClient service, TaskSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void onResults(List<Bundle> list) {
        service.connector.track(source);
        AssetPackServiceClient.LOGGER.info("onCancelDownloads(%s)", list);
        source.trySetResult(list);
    }

    @Override
    public void onError(Bundle error) {
        service.connector.track(source);
        // Bundle.getInt returns 0 when error_code is absent, so such an error fails the task as
        // "Asset module service error: 0".
        int errorCode = error.getInt("error_code");
        AssetPackServiceClient.LOGGER.error("onError(%d)", errorCode);
        source.trySetException(new Exception("Asset module service error: " + errorCode));
    }

    @Override
    public void onPrimaryResult(Bundle bundle, Bundle options) {
        service.connector.track(source);
        AssetPackServiceClient.LOGGER.info("onNotifyChunkTransferred(%s)", bundle);
        source.trySetResult(bundle);
    }

    @Override
    public void onSecondaryResult(Bundle bundle, Bundle options) {
        service.connector.track(source);
        AssetPackServiceClient.LOGGER.info("onNotifyModuleCompleted(%s)", bundle);
        source.trySetResult(bundle);
    }
}

package app.assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.TaskSource;

/** Answer of syncPacks: the Bundle naming packs to remove completes the task. */
public final class SyncPacksCallback extends ServiceCallback {
    public SyncPacksCallback(AssetPackServiceClient service, TaskSource source) {
        super(service, source);
    }

    @Override
    public void onPrimaryResult(Bundle bundle, Bundle options) {
        service.connector.track(source);
        AssetPackServiceClient.LOGGER.info("onSyncPacks(%s)", bundle);
        source.trySetResult(bundle);
    }
}

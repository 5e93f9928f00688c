package app.assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.a_2;

import tasks.TaskSource;

/** Answer of syncPacks: the Bundle naming packs to remove completes the task. */
public final class SyncPacksCallback extends ServiceCallback {
    public SyncPacksCallback(a_2 service, TaskSource source) {
        super(service, source);
    }

    @Override
    public void onPrimaryResult(Bundle bundle, Bundle options) {
        service.d.track(source);
        a_2.g.info("onSyncPacks(%s)", bundle);
        source.trySetResult(bundle);
    }
}

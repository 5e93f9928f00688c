/*
 * Binds to the asset-module service of the com.android.vending package through a ServiceConnector
 * and wraps each request in a task. Each public request method creates a TaskSource, hands a
 * request object holding that source to connector.run, and returns the source's task at once, so
 * the caller gets the result later rather than from the call itself. Static helpers build the
 * Bundles these requests carry: options() holds the version code, and installedPacksBundle adds
 * one entry per installed pack on top of those options.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.assetpack.CancelDownloadsTask;
import app.assetpack.NotifyChunkTransferredTask;
import app.assetpack.NotifyModuleCompletedTask;
import app.assetpack.PackProcessor;
import app.assetpack.SyncPacksTask;
import app.split.PackServiceBinder;
import app.split.PlayCoreLogger;
import app.split.ServiceConnector;
import tasks.Task;
import tasks.TaskSource;

/** Client of the Play Store's asset-module service; each call is one task. */
public final class AssetPackServiceClient implements PackProcessor {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("AssetPackServiceImpl");

    /** Package name of the app. */
    public final String packageName;
    /** Connection to the service. */
    public final ServiceConnector<PackServiceBinder> connector;

    public AssetPackServiceClient(Context context) {
        this.packageName = context.getPackageName();
        // setPackage limits the bind intent to that one package, so only that app's service
        // matches the action.
        Intent intent = new Intent("com.google.android.play.core.assetmoduleservice.BIND_ASSET_MODULE_SERVICE").setPackage("com.android.vending");
        this.connector = new ServiceConnector<>(context, LOGGER, intent, PackServiceBinder::asInterface);
    }

    /** Options sent with every call. */
    public static Bundle options() {
        Bundle options = new Bundle();
        options.putInt("playcore_version_code", 11003);
        return options;
    }

    /** The chunk of a pack slice that was transferred. */
    public static Bundle chunkBundle(int sessionId, String moduleName, String sliceId, int chunkNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", sessionId);
        bundle.putString("module_name", moduleName);
        bundle.putString("slice_id", sliceId);
        bundle.putInt("chunk_number", chunkNumber);
        return bundle;
    }

    /** The installed packs and their versions, with the options. */
    public static Bundle installedPacksBundle(Map<String, Long> packs) {
        // Starts from options(), so the installed list and the version code travel in one Bundle.
        Bundle bundle = options();
        ArrayList<Bundle> installed = new ArrayList<>();
        for (Map.Entry<String, Long> pack : packs.entrySet()) {
            Bundle module = new Bundle();
            module.putString("installed_asset_module_name", pack.getKey());
            // The Long value is unboxed here, so a map entry with a null version throws
            // NullPointerException.
            module.putLong("installed_asset_module_version", pack.getValue());
            installed.add(module);
        }
        bundle.putParcelableArrayList("installed_asset_module", installed);
        return bundle;
    }

    public Task<List<Bundle>> cancelDownloads(List<String> moduleNames) {
        TaskSource<List<Bundle>> source = new TaskSource<>();
        // The same source is passed both inside the request object and to run. The returned task
        // finishes only when something completes that source, which this method never does itself.
        connector.run(new CancelDownloadsTask(this, source, moduleNames, source), source);
        return source.getTask();
    }

    public Task<Bundle> notifyChunkTransferred(int sessionId, String moduleName, String sliceId, int chunkNumber) {
        TaskSource<Bundle> source = new TaskSource<>();
        connector.run(new NotifyChunkTransferredTask(this, source, sessionId, moduleName, sliceId, chunkNumber, source), source);
        return source.getTask();
    }

    public Task<Bundle> notifyModuleCompleted(int sessionId, String moduleName, int status) {
        TaskSource<Bundle> source = new TaskSource<>();
        connector.run(new NotifyModuleCompletedTask(this, source, sessionId, moduleName, source, status), source);
        return source.getTask();
    }

    /** Sends the installed pack versions; the answer lists packs to remove. */
    @Override
    public Task processPacks(Map<String, Long> packVersions) {
        // The source is typed for a Bundle, but the overridden method returns a raw Task, so
        // callers see no result type.
        TaskSource<Bundle> source = new TaskSource<>();
        connector.run(new SyncPacksTask(this, source, packVersions, source), source);
        return source.getTask();
    }
}

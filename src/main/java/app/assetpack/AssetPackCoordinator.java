package app.assetpack;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStorage;

import java.util.concurrent.Executor;

/** Root of the asset-pack graph: starts storage upkeep and the installed-pack sync. */
public final class AssetPackCoordinator {
    public final Context context;
    public final AssetPackStorage storage;
    public final PackScanner scanner;
    public final PackProgressTracker tracker;

    public AssetPackCoordinator(Context context, AssetPackStorage storage, PackScanner scanner, PackProgressTracker tracker) {
        this.context = context;
        this.storage = storage;
        this.scanner = scanner;
        this.tracker = tracker;
    }

    /** Upkeep of the pack folders, then the scan and sync of installed packs, in order on executor. */
    public void start(Executor executor) {
        executor.execute(new BackgroundJob(storage, 0));
        executor.execute(new BackgroundJob(scanner, 1));
    }
}

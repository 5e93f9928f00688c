package app.assetpack;

import java.util.concurrent.ThreadFactory;

/** Threads of the asset-pack background executor. */
public final class PackThreadFactory {
    public static final ThreadFactory INSTANCE = runnable -> new Thread(runnable, "AssetPackBackgroundExecutor");

    private PackThreadFactory() {
    }
}

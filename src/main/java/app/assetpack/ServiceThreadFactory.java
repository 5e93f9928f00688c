package app.assetpack;

import java.util.concurrent.ThreadFactory;

/** Threads of the asset-pack service-answer executor. */
public final class ServiceThreadFactory {
    public static final ThreadFactory INSTANCE = runnable -> new Thread(runnable, "AssetPackServiceExecutor");

    private ServiceThreadFactory() {
    }
}

package app.assetpack;

import com.google.android.play.core.assetpacks.AssetPackStorage;

import app.split.LazyValue;

/** What the installed-pack scan needs: the sync client, the storage and the executor for answers. */
public final class PackScanner {
    public final LazyValue<PackProcessor> packProcessor;
    public final AssetPackStorage packStorage;
    public final LazyValue<java.util.concurrent.Executor> executor;

    public PackScanner(LazyValue<PackProcessor> packProcessor, AssetPackStorage packStorage, LazyValue<java.util.concurrent.Executor> executor) {
        this.packProcessor = packProcessor;
        this.packStorage = packStorage;
        this.executor = executor;
    }
}

/*
 * Wires the asset-pack objects as cached providers over the application context. Every node is a
 * CachedProvider around a factory or lambda, and its dependencies are other providers. Nothing is
 * created until get pulls root, which is built by ServiceFactory kind 0 from this graph, storage,
 * the scanner and the tracker. The context field must be assigned first because several lambdas
 * read this.context when they first run. The graph also passes itself as the PackContextSource
 * given to the holder factory (kind 1).
 */
package app.assetpack;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;
import com.google.android.play.core.assetpacks.AssetPackStorage;

import app.split.CachedProvider;
import app.split.LazyProviders;
import app.split.Provider;
import common.ExtractionConfig;

/**
 * Builds the asset-pack provider graph once, from the pack factories, each node wrapped in
 * CachedProvider; get gives its root, the AssetPackCoordinator.
 */
public final class AssetPackGraph implements Provider, PackContextSource {
    public final Context context;
    public final Provider storage;
    public final Provider client;
    public final Provider backgroundExecutor;
    public final Provider serviceExecutor;
    public final Provider sessions;
    public final Provider statusCache;
    public final Provider extractor;
    public final Provider versions;
    public final Provider packService;
    public final Provider extraction;
    private final Provider root;

    public AssetPackGraph(Context context) {
        // If getApplicationContext returns null, the given context is kept instead.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The holder is local to the constructor and is reached only through the storage lambda,
        // which casts its value to PackContextHolder.
        Provider holder = new CachedProvider(new ProviderFactory(this, 1));
        storage = new CachedProvider(() -> new AssetPackStorage(this.context, (PackContextHolder) holder.get()));
        client = new CachedProvider(() -> new AssetPackServiceClient(this.context));
        backgroundExecutor = new CachedProvider(new ClassLoaderPatcher(2));
        serviceExecutor = new CachedProvider(new ClassLoaderPatcher(3));
        sessions = new CachedProvider(new ClassLoaderPatcher(0));
        statusCache = new CachedProvider(new ClassLoaderPatcher(1));
        extractor = new CachedProvider(new ProviderFactory(client, 0));
        versions = new CachedProvider(new ProviderFactory(storage, 2));
        packService = new CachedProvider(new ServiceFactory(storage, client, statusCache, serviceExecutor, 1));
        extraction = new CachedProvider(new ServiceFactory(packService, storage, extractor, ExtractionConfig::new, 2));
        // Client and serviceExecutor are handed over through LazyProviders.lazy, but storage is
        // resolved with get() as soon as the scanner is first built.
        Provider scanner = new CachedProvider(() -> new PackScanner(LazyProviders.lazy(client), (AssetPackStorage) storage.get(), LazyProviders.lazy(serviceExecutor)));
        Provider tracker = new CachedProvider(PackProgressTracker::new);
        root = new CachedProvider(new ServiceFactory(this, storage, scanner, tracker, 0));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        // Each call returns root's cached value, so the coordinator graph is built only once.
        return root.get();
    }
}

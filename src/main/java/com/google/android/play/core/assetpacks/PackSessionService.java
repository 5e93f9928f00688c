/*
 * Groups what an asset-pack session service works with: the pack storage, the status cache, and
 * two LazyValue holders for the client and the executor. All four are fixed at construction and
 * exposed as public final fields.
 */
package com.google.android.play.core.assetpacks;

import app.assetpack.PackStatusCache;
import app.split.LazyValue;

/** Asset-pack session service: storage, the lazy client, status cache, lazy executor. */
public final class PackSessionService {
    public final AssetPackStorage storage;
    public final LazyValue client;
    public final PackStatusCache statusCache;
    public final LazyValue executor;

    public PackSessionService(AssetPackStorage storage, LazyValue client, PackStatusCache statusCache, LazyValue executor) {
        this.storage = storage;
        this.client = client;
        this.statusCache = statusCache;
        this.executor = executor;
    }
}

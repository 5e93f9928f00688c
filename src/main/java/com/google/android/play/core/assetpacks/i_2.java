package com.google.android.play.core.assetpacks;

import app.assetpack.PackStatusCache;
import app.split.LazyValue;

/** Asset-pack session service (R8 name kept): storage, the lazy client, status cache, lazy executor. */
public final class i_2 {
    public final c storage;
    public final LazyValue client;
    public final PackStatusCache statusCache;
    public final LazyValue executor;

    public i_2(c storage, LazyValue client, PackStatusCache statusCache, LazyValue executor) {
        this.storage = storage;
        this.client = client;
        this.statusCache = statusCache;
        this.executor = executor;
    }
}

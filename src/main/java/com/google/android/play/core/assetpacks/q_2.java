package com.google.android.play.core.assetpacks;

/** Pack-version tracker over the storage (R8 name kept). */
public final class q_2 {
    public final c storage;

    public q_2(c storage) {
        this.storage = storage;
    }
}

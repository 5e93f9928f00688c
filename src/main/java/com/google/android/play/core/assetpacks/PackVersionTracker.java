/*
 * Holds only the pack storage, fixed at construction and read through the public field.
 */
package com.google.android.play.core.assetpacks;

/** Pack-version tracker over the storage. */
public final class PackVersionTracker {
    public final AssetPackStorage storage;

    public PackVersionTracker(AssetPackStorage storage) {
        this.storage = storage;
    }
}

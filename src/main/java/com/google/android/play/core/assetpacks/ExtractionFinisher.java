package com.google.android.play.core.assetpacks;

/** Extraction step that reports completed pack versions to the pack storage. */
public final class ExtractionFinisher {
    public final AssetPackStorage storage;

    public ExtractionFinisher(AssetPackStorage storage) {
        this.storage = storage;
    }
}

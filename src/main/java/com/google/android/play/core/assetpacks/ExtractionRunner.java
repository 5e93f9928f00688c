/*
 * Holds the four collaborators a pack-extraction run needs: the session service, the pack storage,
 * the extractor and the extraction settings. They are set once in the constructor and read through
 * public final fields; nothing here runs extraction itself.
 */
package com.google.android.play.core.assetpacks;

import common.ExtractionConfig;

/** Extraction runner: session service, storage, extractor and settings. */
public final class ExtractionRunner {
    public final PackSessionService packService;
    public final AssetPackStorage storage;
    public final PackExtractor extractor;
    public final ExtractionConfig config;

    public ExtractionRunner(PackSessionService packService, AssetPackStorage storage, PackExtractor extractor, ExtractionConfig config) {
        this.packService = packService;
        this.storage = storage;
        this.extractor = extractor;
        this.config = config;
    }
}

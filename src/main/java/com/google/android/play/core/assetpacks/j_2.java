package com.google.android.play.core.assetpacks;

import common.ExtractionConfig;

/** Extraction runner (R8 name kept): session service, storage, extractor and settings. */
public final class j_2 {
    public final i_2 packService;
    public final c storage;
    public final e_2 extractor;
    public final ExtractionConfig config;

    public j_2(i_2 packService, c storage, e_2 extractor, ExtractionConfig config) {
        this.packService = packService;
        this.storage = storage;
        this.extractor = extractor;
        this.config = config;
    }
}

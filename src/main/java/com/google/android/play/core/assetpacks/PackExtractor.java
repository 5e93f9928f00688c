package com.google.android.play.core.assetpacks;

import app.split.LazyValue;

/** Pack extractor: built on the lazily created asset-pack service client. */
public final class PackExtractor {
    public final LazyValue service;

    public PackExtractor(LazyValue service) {
        this.service = service;
    }
}

package com.google.android.play.core.assetpacks;

import app.split.LazyValue;

/** Pack extractor (R8 name kept): built on the lazily created asset-pack service client. */
public final class e_2 {
    public final LazyValue service;

    public e_2(LazyValue service) {
        this.service = service;
    }
}

package com.google.android.play.core.assetpacks;

/** Extraction step (R8 name kept); a is the pack storage it reports completed versions to. */
public final class l_2 {
    public final c a;

    public l_2(c a) {
        this.a = a;
    }
}

package app.assetpack;

import android.content.Context;

/** Gives the context of the asset-pack graph. */
public interface PackContextSource {
    Context getContext();
}

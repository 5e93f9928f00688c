package app.assetpack;

import com.google.android.play.core.assetpacks.AssetPackStorage;

import tasks.OnFailureListener;

/** A failed pack sync is logged; storage stays as it is. */
public final class PackFailureListener implements OnFailureListener {
    public static final PackFailureListener INSTANCE = new PackFailureListener();

    @Override
    public void onFailure(Exception e) {
        AssetPackStorage.LOGGER.warn("Could not sync active asset packs. %s", e);
    }
}

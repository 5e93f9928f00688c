package callbacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackStorage;

import java.util.ArrayList;

import tasks.OnSuccessListener;

/** After a pack sync: packs the Play Store no longer knows ("removed_asset_modules") are removed from storage. */
public final class StorageSuccessListener implements OnSuccessListener<Object> {
    private final AssetPackStorage storage;

    public StorageSuccessListener(AssetPackStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<String> removed = ((Bundle) result).getStringArrayList("removed_asset_modules");
        if (removed != null) {
            for (String pack : removed) {
                storage.removePack(pack);
            }
        }
    }
}

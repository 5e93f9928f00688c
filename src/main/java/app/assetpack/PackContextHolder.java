package app.assetpack;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app as the pack storage sees it: its context and current version code. */
public final class PackContextHolder {
    private final Context context;

    public PackContextHolder(Context context) {
        this.context = context;
    }

    public int getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

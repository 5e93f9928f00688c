/*
 * Picks its product by kind. Kind 4 builds a new SplitInstallClient on every get, and any other
 * kind looks for the local_testing folder under the app's external files directory.
 */
package app.assetpack;

import android.content.Context;

import java.io.File;

import app.split.Provider;
import install.SplitInstallClient;

/** Kind 4: the Play Store split-install client; kind 3: the local-testing folder, or null without one. */
public final class ProviderSwitch implements Provider {
    private final Provider context;
    private final int kind;

    public ProviderSwitch(Provider context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Context c = (Context) context.get();
        if (kind == 4) {
            return new SplitInstallClient(c);
        }
        // getExternalFilesDir can return null. Then, or when local_testing is not a directory, get
        // returns null, which JoinProvider reads as a choice of the real installer.
        File external = c.getExternalFilesDir(null);
        File dir = external == null ? null : new File(external, "local_testing");
        return dir != null && dir.isDirectory() ? dir : null;
    }
}

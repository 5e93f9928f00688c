/*
 * Builds a new LocalSplitInstaller on every get. Its parts come from the context, local-testing
 * folder, session store and config providers, and each value is cast to the type the installer
 * takes. A null config is replaced by LocalTestingConfig.DEFAULT inside the installer.
 */
package app.local;

import android.content.Context;

import java.io.File;

import app.assetpack.ProviderFactory;
import app.split.Provider;
import localtesting.LocalTestingConfig;
import splitinstall.InstallSessionStore;

/** Provides the local-testing installer, built from the local-testing folder and its config. */
public final class LocalInstallerProvider implements Provider {
    private final Provider context;
    private final Provider directory;
    private final Provider sessionStore;
    private final ProviderFactory config;

    public LocalInstallerProvider(Provider context, Provider directory, Provider sessionStore, ProviderFactory config) {
        this.context = context;
        this.directory = directory;
        this.sessionStore = sessionStore;
        this.config = config;
    }

    @Override
    public Object get() {
        return new LocalSplitInstaller((Context) context.get(), (File) directory.get(),
                (InstallSessionStore) sessionStore.get(), (LocalTestingConfig) config.get());
    }
}

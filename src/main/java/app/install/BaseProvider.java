/*
 * Serves the InstallComponent's context both as the Provider value and as the InstallContextSource
 * context. Both read the same field, so they always agree.
 */
package app.install;

import android.content.Context;

import app.split.Provider;
import splitinstall.InstallContextSource;

/** Provides the graph's context. */
public final class BaseProvider implements Provider, InstallContextSource {
    private final InstallComponent component;

    public BaseProvider(InstallComponent component) {
        this.component = component;
    }

    @Override
    public Context getContext() {
        return component.context;
    }

    @Override
    public Object get() {
        return component.context;
    }
}

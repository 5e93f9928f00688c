/*
 * Every get returns InstallListenerRegistry.getInstance for the component's application-level
 * context.
 */
package app.install;

import app.split.Provider;
import splitinstall.InstallListenerRegistry;

/** Provides the split-install listener registry. */
public final class ExtraProvider implements Provider {
    private final InstallComponent component;

    public ExtraProvider(InstallComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return InstallListenerRegistry.getInstance(component.context);
    }
}

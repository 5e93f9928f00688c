package app.di;

import app.assetpack.BackgroundJob;
import app.install.InstallComponent;
import app.split.Provider;

/** Root of the split-install graph: the installer in use, with session updates switched on. */
public final class ComponentFactory implements Provider {
    private final InstallComponent component;
    private final Provider installer;
    private final int kind;

    public ComponentFactory(InstallComponent component, Provider installer, int kind) {
        this.component = component;
        this.installer = installer;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Object manager = installer.get();
        // BackgroundJob kind 2 (any kind but the pack-storage 0 and 1) activates the listener registry.
        new BackgroundJob(component.context, 2).run();
        return manager;
    }
}

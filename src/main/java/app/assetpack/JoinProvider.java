package app.assetpack;

import app.split.Provider;

/** The installer in use: the local-testing one when a local-testing folder exists, else the Play Store one. */
public final class JoinProvider implements Provider {
    private final Provider real;
    private final Provider local;
    private final Provider directory;
    private final int kind;

    public JoinProvider(Provider real, Provider local, Provider directory, int kind) {
        this.real = real;
        this.local = local;
        this.directory = directory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return directory.get() != null ? local.get() : real.get();
    }
}

package app.local;

import android.content.Intent;

import java.util.List;

import app.install.IngestionListener;
import app.install.InstallSession;
import app.internal.Handle;
import app.split.SplitIngestor;
import app.split.SplitVerifier;
import app.splitcompat.SplitCompatState;
import app.splitcompat.SplitFileStore;

/**
 * Installs a local-testing session's split APKs (given as VIEW intents) through SplitCompat's
 * ingestion and ends the session: installed, or failed with the ingestion's error code. A requested
 * module with no APK fails the session as unavailable (-2).
 */
public final class LocalInstallRunnable implements Runnable {
    private final LocalSplitInstaller installer;
    private final long sessionId;
    private final List<Intent> intents;
    private final List<String> moduleNames;
    private final List modules;

    public LocalInstallRunnable(LocalSplitInstaller installer, long sessionId, List intents, List moduleNames, List modules) {
        this.installer = installer;
        this.sessionId = sessionId;
        this.intents = intents;
        this.moduleNames = moduleNames;
        this.modules = modules;
    }

    @Override
    public void run() {
        InstallSession session = installer.getCurrentSession();
        if (session == null || session.getSessionId() != sessionId) {
            return;
        }
        if (!moduleNames.containsAll(modules)) {
            installer.finish(session, modules, -2);
            return;
        }
        SplitCompatState.install(installer.context);
        SplitFileStore files = SplitCompatState.instance.get().files;
        SplitIngestor ingestor = new SplitIngestor(installer.context, installer.executor,
                new SplitVerifier(installer.context, files), files, new Handle());
        ingestor.ingest(intents, new IngestionListener() {
            @Override
            public void onError(int errorCode) {
                installer.finish(session, modules, errorCode);
            }

            @Override
            public void onSplitsInstalled() {
                installer.finish(session, modules, 0);
            }

            /** Copied and verified: ingesting again finds them verified and emulates them. */
            @Override
            public void onSplitsVerified() {
                ingestor.ingest(intents, this);
            }
        });
    }
}

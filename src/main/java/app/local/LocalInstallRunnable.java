package app.local;

import android.content.Intent;

import java.util.List;

import app.install.InstallSession;

/** Installs a local-testing session's split APKs (given as VIEW intents) and ends the session. */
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
        installer.finish(session, (List<String>) modules);
    }
}

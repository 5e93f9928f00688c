/*
 * Runs split installs from the local-testing folder. startInstall first fails the task with the
 * configured error code of any requested module that has one. It then gathers the folder's APKs
 * whose split id belongs to a requested module, opens a new session with status 1, and queues
 * SplitInstallTask on a single-thread executor. The task gets the session id at once, before any
 * install work runs. finish later sets the session's outcome, records the installed modules in
 * storage and sends the session Bundle to the registry's listeners.
 */
package app.local;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.install.InstallSession;
import app.split.SplitIdReader;
import app.split.SplitInstallTask;
import localtesting.LocalTestingConfig;
import splitinstall.InstallListenerRegistry;
import splitinstall.InstallManager;
import splitinstall.InstallSessionStore;
import splitinstall.InstallStorage;
import tasks.Task;
import tasks.TaskSource;

/**
 * Split install for bundletool's local testing: modules come from the split APKs in the
 * local-testing folder instead of the Play Store; errors come from local_testing_config.xml.
 */
public final class LocalSplitInstaller extends InstallManager {
    /**
     * Shared by all instances and incremented before use, so the first session id is 1.
     */
    private static int lastSessionId;

    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    private final File directory;
    private final LocalTestingConfig config;
    private InstallSession currentSession;

    public LocalSplitInstaller(Context context, File directory, InstallSessionStore sessionStore, LocalTestingConfig config) {
        super(null, InstallListenerRegistry.getInstance(context), sessionStore, new InstallStorage(context));
        this.context = context;
        this.directory = directory;
        // The DEFAULT fallback lets startInstall call errorCodeFor without a null check.
        this.config = config != null ? config : LocalTestingConfig.DEFAULT;
    }

    /** "feature.config.xxhdpi" belongs to "feature"; "config.xxhdpi" to the base. */
    public static String moduleNameOf(String splitId) {
        // split with limit 2 keeps only the text before the first ".config.". A split id without
        // it is returned unchanged, so "feature" gives "feature".
        return splitId.startsWith("config.") ? "base" : splitId.split("\\.config\\.", 2)[0];
    }

    public synchronized InstallSession getCurrentSession() {
        return currentSession;
    }

    @Override
    public Task<Integer> startInstall(List<String> moduleNames) {
        TaskSource<Integer> source = new TaskSource<>();
        for (String module : moduleNames) {
            // Modules are checked in list order, and the first nonzero code fails the whole
            // request before any session is made.
            int errorCode = config.errorCodeFor(module);
            if (errorCode != 0) {
                source.setException(new SplitInstallException(errorCode));
                return source.getTask();
            }
        }
        List<File> files = new ArrayList<>();
        // listFiles returns null when the folder cannot be listed. Then no files are collected,
        // but a session still starts.
        File[] all = directory.listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.getName().endsWith(".apk") && moduleNames.contains(moduleNameOf(SplitIdReader.read(file)))) {
                    files.add(file);
                }
            }
        }
        InstallSession session;
        synchronized (this) {
            // The id is assigned and currentSession replaced under the same lock that
            // getCurrentSession takes.
            session = new InstallSession(++lastSessionId, moduleNames);
            session.status = 1;
            currentSession = session;
        }
        executor.execute(new SplitInstallTask(this, files, moduleNames));
        // The result is set after the task is queued, so the caller gets the id while the install
        // may still be running.
        source.setResult(session.getSessionId());
        return source.getTask();
    }

    /** The session ends installed (error 0: its modules are recorded) or failed; listeners hear it. */
    void finish(InstallSession session, List<String> moduleNames, int errorCode) {
        // Error 0 gives status 5, and any other code gives status 6 and is kept as the session's
        // errorCode.
        session.status = errorCode == 0 ? 5 : 6;
        session.errorCode = errorCode;
        if (errorCode == 0) {
            // Modules are recorded as installed only on success. Listeners are notified in both
            // cases.
            storage.addInstalledModules(moduleNames);
        }
        registry.notifyListeners(session.toBundle());
    }
}

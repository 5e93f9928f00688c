/*
 * Accepts split APK intents for SplitCompat ingestion and runs the copy-and-verify work on the
 * executor instead of the caller's thread. ingest first checks that SplitCompat state is set, then
 * queues a mode-0 SplitInstallTask that reports results through the listener.
 */
package app.split;

import android.content.Context;
import android.content.Intent;

import app.install.IngestionListener;
import app.install.SplitIngestion;
import app.internal.Handle;
import app.splitcompat.SplitCompatState;
import app.splitcompat.SplitFileStore;

import java.util.List;
import java.util.concurrent.Executor;

public final class SplitIngestor implements SplitIngestion {
    public final Context context;
    public final Executor executor;
    public final SplitFileStore splitFiles;
    public final SplitVerifier verifier;

    public SplitIngestor(Context context, Executor executor, SplitVerifier splitVerifier, SplitFileStore splitFiles, Handle handle) {
        this.context = context;
        this.splitFiles = splitFiles;
        this.verifier = splitVerifier;
        this.executor = executor;
    }

    @Override
    public final void ingest(List<Intent> intents, IngestionListener listener) {
        // Throws at once when SplitCompat state is not set; nothing is queued, and the listener is
        // not called.
        if (!(SplitCompatState.instance.get() != null)) {
            throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
        }
        this.executor.execute(new SplitInstallTask(this, intents, listener));
    }
}

package app.install;

import android.content.Intent;

import java.util.List;

/** Takes downloaded split APKs (intents with "split_id" and a content uri) into SplitCompat. */
public interface SplitIngestion {
    void ingest(List<Intent> intents, IngestionListener listener);
}

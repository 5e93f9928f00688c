package app.install;

/** Outcome of SplitCompat ingestion: error codes -11 verification, -12 emulation, -13 files. */
public interface IngestionListener {
    void onError(int errorCode);

    void onSplitsInstalled();

    void onSplitsVerified();
}

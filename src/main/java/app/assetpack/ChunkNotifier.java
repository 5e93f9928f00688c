package app.assetpack;

import com.google.android.play.core.assetpacks.ExtractionFinisher;

public final class ChunkNotifier implements Runnable {
    public final ExtractionFinisher service;
    public final ZipFailure info;


    public ChunkNotifier(ExtractionFinisher service, ZipFailure info) {
        this.service = service;
        this.info = info;
    }


    @Override
    public final void run() {
        // value from TaggedValue must be a String. errorCode carries the session id that
        // ZipFailure stores there.
        service.storage.removeTmpDir((String) info.value, info.errorCode, info.timestamp);
    }
}

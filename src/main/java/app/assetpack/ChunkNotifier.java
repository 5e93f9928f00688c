package app.assetpack;

import com.google.android.play.core.assetpacks.l_2;

public final class ChunkNotifier implements Runnable {
    public final l_2 service;
    public final ZipFailure info;


    public ChunkNotifier(l_2 service, ZipFailure info) {
        this.service = service;
        this.info = info;
    }


    @Override
    public final void run() {
        l_2 service = this.service;
        ZipFailure info = this.info;
        // value from TaggedValue must be a String. errorCode carries the session id that
        // ZipFailure stores there.
        service.a.b((String) info.value, info.errorCode, info.timestamp);
    }
}

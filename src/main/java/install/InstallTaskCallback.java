package install;

import app.split.SplitInstallServiceCallbackStub;
import tasks.TaskSource;

/** Answer binder of one startInstall request: the session id or the error completes listener. */
public final class InstallTaskCallback extends SplitInstallServiceCallbackStub {
    public final SplitInstallClient client;
    public final Listener listener;

    public InstallTaskCallback(SplitInstallClient client, Listener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** The request's task: completed with the session id, or failed with the service's error. */
    public static final class Listener extends TaskSource<Integer> {
        public void onStartSession(int sessionId) {
            trySetResult(sessionId);
        }

        public void onError(Exception e) {
            trySetException(e);
        }
    }
}

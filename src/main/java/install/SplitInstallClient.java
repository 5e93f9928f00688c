/*
 * Sends module install requests to the Play Store's split-install service over a bound connection.
 * The constructor aims the connector at the service by action and package. asInterface turns the
 * bound binder into the service interface. startInstall hands a request to the connector and
 * returns a task, which an InstallTaskCallback completes with the session id or an error; a
 * RemoteException during the call fails the task directly.
 */
package install;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.split.CallbackTask;
import app.split.PlayCoreLogger;
import app.split.ServiceConnector;
import app.split.SplitInstallService;
import app.split.SplitInstallServiceProxy;
import splitinstall.InstallService;
import tasks.Task;

/** Client of the Play Store's split-install service (ISplitInstallService). */
public final class SplitInstallClient implements InstallService {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("SplitInstallService");
    static final String DESCRIPTOR = "com.google.android.play.core.splitinstall.protocol.ISplitInstallService";

    /**
     * This app's package name, passed as the first argument of each startInstall call to the
     * service.
     */
    public final String packageName;
    /** The connection; it also tracks which requests still wait for an answer. */
    public final ServiceConnector<SplitInstallService> connector;

    public SplitInstallClient(Context context) {
        this.packageName = context.getPackageName();
        Intent intent = new Intent("com.google.android.play.core.splitinstall.BIND_SPLIT_INSTALL_SERVICE").setPackage("com.android.vending");
        this.connector = new ServiceConnector<>(context, LOGGER, intent, SplitInstallClient::asInterface);
    }

    /** Binder to interface: the local object in this process, else a proxy. */
    static SplitInstallService asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface returns an object only when the binder lives in this process;
        // otherwise calls go through a proxy.
        return local instanceof SplitInstallService ? (SplitInstallService) local : new SplitInstallServiceProxy(binder);
    }

    @Override
    public Task<Integer> startInstall(List<String> moduleNames) {
        LOGGER.info("startInstall(%s)", moduleNames);
        InstallTaskCallback.Listener listener = new InstallTaskCallback.Listener();
        connector.run(new CallbackTask(listener) {
            @Override
            public void doWork() {
                // Each module name becomes its own Bundle under the key module_name.
                List<Bundle> modules = new ArrayList<>();
                for (String name : moduleNames) {
                    Bundle module = new Bundle();
                    module.putString("module_name", name);
                    modules.add(module);
                }
                Bundle options = new Bundle();
                options.putInt("playcore_version_code", 11003);
                try {
                    connector.service.startInstall(packageName, modules, options, new InstallTaskCallback(SplitInstallClient.this, listener));
                } catch (RemoteException e) {
                    LOGGER.error(e, "startInstall(%s)", moduleNames);
                    // Wrapping the exception in a RuntimeException fails the returned task, so the
                    // caller's failure listener runs with it.
                    listener.onError(new RuntimeException(e));
                }
            }
        }, listener);
        // Returned as soon as the request is handed to the connector; it completes later through
        // the listener.
        return listener.getTask();
    }
}

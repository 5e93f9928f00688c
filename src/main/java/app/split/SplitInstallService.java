/*
 * Binder interface that asks a remote service to install a package's modules and reports results
 * through a callback.
 */
package app.split;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SplitInstallService extends IInterface {
    void startInstall(String packageName, List<Bundle> modules, Bundle options, SplitInstallServiceCallback callback) throws RemoteException;
}

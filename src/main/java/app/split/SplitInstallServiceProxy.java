/*
 * Client-side binder proxy that sends an install request to the remote split-install service.
 * startInstall writes the package name, the module bundles, the options and the callback binder in
 * that order, then sends them as transaction 2.
 */
package app.split;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class SplitInstallServiceProxy extends BinderProxyBase implements SplitInstallService {
    public SplitInstallServiceProxy(IBinder remote) {
        super(remote, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
    }

    @Override
    public final void startInstall(String packageName, List<Bundle> modules, Bundle options, SplitInstallServiceCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(packageName);
        parcel.writeTypedList(modules);
        // The 1 marks a non-null parcelable, so options must not be null or writeToParcel throws
        // NullPointerException.
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        // The callback must itself be an IBinder, such as a stub, or this cast throws
        // ClassCastException.
        parcel.writeStrongBinder((IBinder) callback);
        invoke(2, parcel);
    }
}

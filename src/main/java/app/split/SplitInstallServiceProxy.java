package app.split;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class SplitInstallServiceProxy extends BinderProxyBase implements SplitInstallService {
    public SplitInstallServiceProxy(IBinder asInterface) {
        super(asInterface, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
    }

    @Override
    public final void startInstall(String str, List<Bundle> list, Bundle bundle, SplitInstallServiceCallback bundleParcelable) throws RemoteException {
        Parcel asInterface = obtainParcel();
        asInterface.writeString(str);
        asInterface.writeTypedList(list);
        // Read for its side effect of initialising ParcelHelper.
        int flag = ParcelHelper.flag;
        // The 1 marks a present Bundle ahead of its body. A null bundle fails at writeToParcel.
        asInterface.writeInt(1);
        bundle.writeToParcel(asInterface, 0);
        asInterface.writeStrongBinder((IBinder) bundleParcelable);
        // Sent as transaction 2, with arguments in the order the receiver reads them: string,
        // typed list, bundle, callback binder.
        invoke(2, asInterface);
    }
}

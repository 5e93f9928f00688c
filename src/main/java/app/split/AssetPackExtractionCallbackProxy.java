package app.split;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackExtractionCallbackProxy extends BinderProxyBase {
    public AssetPackExtractionCallbackProxy(IBinder asInterface) {
        super(asInterface, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void go(Bundle bundleParcelable) throws RemoteException {
        Parcel asInterface = obtainParcel();
        // Read for its side effect of initialising ParcelHelper.
        int flag = ParcelHelper.flag;
        // The 1 marks a present Bundle before its body. A null argument fails at writeToParcel.
        asInterface.writeInt(1);
        bundleParcelable.writeToParcel(asInterface, 0);
        // Sent as transaction 3 of the extraction callback.
        invoke(3, asInterface);
    }
}

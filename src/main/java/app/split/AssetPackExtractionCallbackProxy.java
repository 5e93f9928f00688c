/*
 * Sends a Bundle report to a remote asset-pack extraction callback as binder transaction 3. The 1
 * written first is the AIDL marker for a non-null parcelable.
 */
package app.split;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackExtractionCallbackProxy extends BinderProxyBase {
    public AssetPackExtractionCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void report(Bundle report) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(1);
        report.writeToParcel(parcel, 0);
        invoke(3, parcel);
    }
}

/*
 * Decodes the asset-pack service's answers. BinderBase checks the interface token, then
 * dispatchTransaction reads each code's arguments in the order the sender wrote them and calls the
 * matching SplitCallback method, which subclasses implement.
 */
package app.split;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of SplitCallback, the asset-pack service's answer binder: 2 a list of Bundles,
 * 3 one Bundle (an error), 4 and 5 two Bundles.
 */
public abstract class SplitCallbackStub extends BinderBase implements SplitCallback {
    public static final String DESCRIPTOR = "com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback";

    public SplitCallbackStub() {
        super(DESCRIPTOR);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2:
                onResults(data.createTypedArrayList(Bundle.CREATOR));
                return true;
            case 3:
                // readParcelable returns null when the presence int is 0, so the handlers can
                // receive null Bundles.
                onError(ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 4:
                // Java evaluates arguments left to right, so the first read is the first Bundle on
                // the wire.
                onPrimaryResult(ParcelHelper.readParcelable(data, Bundle.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 5:
                onSecondaryResult(ParcelHelper.readParcelable(data, Bundle.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            // The false result goes back through BinderBase.onTransact, telling the binder
            // framework that the code was not handled.
            default:
                return false;
        }
    }
}

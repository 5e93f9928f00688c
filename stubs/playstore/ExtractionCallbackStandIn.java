/*
 * Stand-in for the Play Store's asset-pack extraction callback
 * (IAssetPackExtractionServiceCallback), a host program outside the app: it receives the
 * extraction reports (transaction 3, one Bundle each) that the app's extraction service sends
 * and keeps them in arrival order.
 */
package playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class ExtractionCallbackStandIn extends Binder {
    static final String DESCRIPTOR = "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback";

    private final List<Bundle> reports = new ArrayList<>();

    public synchronized List<Bundle> getReports() {
        return new ArrayList<>(reports);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 3) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle report = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        synchronized (this) {
            reports.add(report);
        }
        return true;
    }
}

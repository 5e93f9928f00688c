package app.split;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.splitinstall.SplitInstallException;

import install.InstallTaskCallback;
import install.SplitInstallClient;

public abstract class SplitInstallServiceCallbackStub extends BinderBase implements SplitInstallServiceCallback {
    public SplitInstallServiceCallbackStub() {
        super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel msgStatusList, int flags) throws RemoteException {
        switch (i) {
            case 2: {
                int readInt = parcel.readInt();
                // The Bundle is read but unused here. Only the session id reaches the listener.
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                // Every case casts this to InstallTaskCallback, so a subclass of any other type
                // fails with ClassCastException on its first callback.
                InstallTaskCallback callback = (InstallTaskCallback)this;
                // Each case registers the listener with the connector before logging or forwarding
                // anything.
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onStartInstall(%d)", readInt);
                // Only codes 2 and 6 forward to the listener. The other cases register and log
                // only.
                callback.listener.onStartSession(readInt);
                break;
            }
            case 3: {
                int readInt = parcel.readInt();
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onCompleteInstall(%d)", readInt);
                break;
            }
            case 4: {
                int readInt = parcel.readInt();
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onCancelInstall(%d)", readInt);
                break;
            }
            case 5: {
                int readInt = parcel.readInt();
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onGetSession(%d)", readInt);
                break;
            }
            case 6: {
                // Code 6 carries no leading int. The error code comes from the Bundle instead.
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                // A missing error_code key yields 0, which is still wrapped and delivered as an
                // error.
                int readInt = bundleParcelable.getInt("error_code");
                SplitInstallClient.LOGGER.error("onError(%d)", readInt);
                callback.listener.onError(new SplitInstallException(readInt));
                break;
            }
            case 7: {
                // The session list is read and discarded, consuming the parcel data without using
                // it.
                parcel.createTypedArrayList(Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onGetSessionStates");
                break;
            }
            case 8: {
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredUninstall");
                break;
            }
            case 9: {
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredInstall");
                break;
            }
            case 10: {
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onGetSplitsForAppUpdate");
                break;
            }
            case 11: {
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onCompleteInstallForAppUpdate");
                break;
            }
            case 12: {
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredLanguageInstall");
                break;
            }
            case 13: {
                Bundle bundleParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredLanguageUninstall");
                break;
            }
            default:
                return false;
        }
        return true;
    }
}

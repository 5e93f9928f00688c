/*
 * Receives split-install callback transactions from the remote service and turns each one into a
 * log line, and for some codes into a listener call. dispatchTransaction switches on the
 * transaction code and reads that code's arguments from the parcel. It then casts this stub to
 * InstallTaskCallback to reach its client and listener, and has the client's connector track the
 * listener before anything else happens. Only code 2 (start) and code 6 (error) reach the
 * listener; the other handled codes only read and log. Unknown codes return false to mark the
 * transaction as not handled.
 */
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
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2: {
                // The session id is read before the bundle, and this order must match how the
                // service wrote them.
                int sessionId = parcel.readInt();
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                // The cast works only when the concrete subclass is an InstallTaskCallback; any
                // other subclass makes every handled case throw ClassCastException.
                InstallTaskCallback callback = (InstallTaskCallback)this;
                // Each case registers the listener with the connector before logging or forwarding
                // anything.
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onStartInstall(%d)", sessionId);
                // The listener receives only the session id; the bundle is not passed on.
                callback.listener.onStartSession(sessionId);
                break;
            }
            // Codes 3, 4 and 5 use the same read order as code 2 but only log the session id.
            case 3: {
                int sessionId = parcel.readInt();
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onCompleteInstall(%d)", sessionId);
                break;
            }
            case 4: {
                int sessionId = parcel.readInt();
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onCancelInstall(%d)", sessionId);
                break;
            }
            case 5: {
                int sessionId = parcel.readInt();
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onGetSession(%d)", sessionId);
                break;
            }
            case 6: {
                // The error transaction has no session id, so the bundle is the first value in the
                // parcel.
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                // Bundle.getInt returns 0 when the key is absent, so a bundle without error_code
                // gives SplitInstallException(0).
                int errorCode = bundle.getInt("error_code");
                SplitInstallClient.LOGGER.error("onError(%d)", errorCode);
                callback.listener.onError(new SplitInstallException(errorCode));
                break;
            }
            case 7: {
                // The session-state list is read from the parcel and then dropped; this case only
                // tracks and logs.
                parcel.createTypedArrayList(Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onGetSessionStates");
                break;
            }
            case 8: {
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredUninstall");
                break;
            }
            // Codes 8 through 13 each read one bundle and log a fixed message.
            case 9: {
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredInstall");
                break;
            }
            case 10: {
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onGetSplitsForAppUpdate");
                break;
            }
            case 11: {
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onCompleteInstallForAppUpdate");
                break;
            }
            case 12: {
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredLanguageInstall");
                break;
            }
            case 13: {
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                InstallTaskCallback callback = (InstallTaskCallback)this;
                callback.client.connector.track(callback.listener);
                SplitInstallClient.LOGGER.info("onDeferredLanguageUninstall");
                break;
            }
            // Any code outside 2 through 13 returns false without reading the parcel.
            default:
                return false;
        }
        return true;
    }
}

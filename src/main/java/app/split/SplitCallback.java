/*
 * Declares the calls a remote split service can make on its client: two result forms that carry
 * options, an error bundle, and a list of results.
 */
package app.split;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SplitCallback extends IInterface {
    void onPrimaryResult(Bundle bundle, Bundle options) throws RemoteException;

    void onError(Bundle error) throws RemoteException;

    void onSecondaryResult(Bundle bundle, Bundle options) throws RemoteException;

    void onResults(List<Bundle> list) throws RemoteException;
}

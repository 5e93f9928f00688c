/*
 * Stand-in for the Play Store's split-install service (ISplitInstallService), a host program
 * outside the app. It answers the binder calls the app makes: startInstall gives a new session
 * id for modules the store has (then broadcasts the session as installed), or error -2
 * (MODULE_UNAVAILABLE) for a module it does not have, -7 (ACCESS_DENIED) for another package.
 * The host binds it for the intent action
 * com.google.android.play.core.splitinstall.BIND_SPLIT_INSTALL_SERVICE of com.android.vending.
 */
package playstore;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SplitInstallServiceStandIn extends Binder {
    static final String DESCRIPTOR = "com.google.android.play.core.splitinstall.protocol.ISplitInstallService";
    static final String CALLBACK = "com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback";
    static final String UPDATE_ACTION = "com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService";

    private final Context app;
    private final Set<String> modules;
    private int lastSessionId;

    /** app: the installed app this store serves; modules: the app's modules the store has. */
    public SplitInstallServiceStandIn(Context app, Set<String> modules) {
        this.app = app;
        this.modules = new HashSet<>(modules);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        List<Bundle> requested = data.createTypedArrayList(Bundle.CREATOR);
        if (data.readInt() != 0) {
            Bundle.CREATOR.createFromParcel(data);
        }
        IBinder callback = data.readStrongBinder();
        ArrayList<String> names = new ArrayList<>();
        for (Bundle module : requested) {
            names.add(module.getString("module_name"));
        }
        int errorCode = !app.getPackageName().equals(packageName) ? -7 : modules.containsAll(names) ? 0 : -2;
        if (errorCode != 0) {
            Bundle error = new Bundle();
            error.putInt("error_code", errorCode);
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken(CALLBACK);
            answer.writeInt(1);
            error.writeToParcel(answer, 0);
            send(callback, 6, answer);
            return true;
        }
        int sessionId;
        synchronized (this) {
            sessionId = ++lastSessionId;
        }
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(CALLBACK);
        answer.writeInt(sessionId);
        answer.writeInt(1);
        new Bundle().writeToParcel(answer, 0);
        send(callback, 2, answer);
        // The store installs the splits and tells the app (status 5 = INSTALLED).
        Bundle state = new Bundle();
        state.putInt("session_id", sessionId);
        state.putInt("status", 5);
        state.putInt("error_code", 0);
        state.putStringArrayList("module_names", names);
        app.sendBroadcast(new Intent(UPDATE_ACTION).setPackage(packageName).putExtra("session_state", state));
        return true;
    }

    static void send(IBinder callback, int code, Parcel answer) throws RemoteException {
        try {
            callback.transact(code, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
    }
}

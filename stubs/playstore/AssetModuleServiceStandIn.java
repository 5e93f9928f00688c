/*
 * Stand-in for the Play Store's asset-module service (IAssetModuleService), a host program
 * outside the app. It answers the binder calls the app makes: notifyChunkTransferred (4) and
 * notifyModuleCompleted (5) are acknowledged, cancelDownloads (11) answers each pack's state
 * as canceled, syncPacks (12) answers which installed packs the store does not serve
 * ("removed_asset_modules"). Calls for another package get error -7 (ACCESS_DENIED). After
 * stop() the store's process is gone and every call fails with DeadObjectException.
 */
package playstore;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AssetModuleServiceStandIn extends Binder {
    static final String DESCRIPTOR = "com.google.android.play.core.assetpacks.protocol.IAssetModuleService";
    static final String CALLBACK = "com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback";

    private final Context app;
    private final Set<String> packs;
    private volatile boolean stopped;

    /** app: the installed app this store serves; packs: the asset packs the store has for it. */
    public AssetModuleServiceStandIn(Context app, Set<String> packs) {
        this.app = app;
        this.packs = new HashSet<>(packs);
    }

    /** The store's process dies. */
    public void stop() {
        stopped = true;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 4 && code != 5 && code != 11 && code != 12) {
            return super.onTransact(code, data, reply, flags);
        }
        if (stopped) {
            throw new DeadObjectException();
        }
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(CALLBACK);
        IBinder callback;
        int answerCode;
        if (code == 11) {
            List<Bundle> modules = data.createTypedArrayList(Bundle.CREATOR);
            readBundle(data);
            callback = data.readStrongBinder();
            for (Bundle module : modules) {
                module.putInt("status", 6);
            }
            answer.writeTypedList(modules);
            answerCode = 2;
        } else if (code == 12) {
            Bundle installed = readBundle(data);
            callback = data.readStrongBinder();
            ArrayList<String> removed = new ArrayList<>();
            ArrayList<Bundle> list = installed.getParcelableArrayList("installed_asset_module");
            if (list != null) {
                for (Bundle pack : list) {
                    String name = pack.getString("installed_asset_module_name");
                    if (!packs.contains(name)) {
                        removed.add(name);
                    }
                }
            }
            Bundle result = new Bundle();
            result.putStringArrayList("removed_asset_modules", removed);
            writeBundle(answer, result);
            writeBundle(answer, new Bundle());
            answerCode = 4;
        } else {
            Bundle first = readBundle(data);
            Bundle options = readBundle(data);
            callback = data.readStrongBinder();
            writeBundle(answer, first);
            writeBundle(answer, options);
            answerCode = code;
        }
        if (!app.getPackageName().equals(packageName)) {
            answer.recycle();
            answer = Parcel.obtain();
            answer.writeInterfaceToken(CALLBACK);
            Bundle error = new Bundle();
            error.putInt("error_code", -7);
            writeBundle(answer, error);
            answerCode = 3;
        }
        SplitInstallServiceStandIn.send(callback, answerCode, answer);
        return true;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    private static void writeBundle(Parcel answer, Bundle bundle) {
        answer.writeInt(1);
        bundle.writeToParcel(answer, 0);
    }
}

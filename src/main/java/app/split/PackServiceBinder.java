/*
 * Client side of the asset-pack service: asInterface picks the in-process stub when there is one,
 * else a Proxy. Each Proxy call writes the interface token, the package name, presence-flagged
 * Bundles and the callback binder into a parcel and sends it one-way. No reply parcel exists, so
 * the service answers later through the SplitCallback binder, which SplitCallbackStub decodes.
 * Every Bundle argument is written as present, so the callers must not pass null.
 */
package app.split;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * IAssetModuleService, the Play Store's asset-pack service, reduced to the calls the asset-pack
 * tasks make. Answers come back through a SplitCallback binder.
 */
public interface PackServiceBinder extends IInterface {
    /**
     * This token is written first by obtainParcel and checked by enforceInterface on the receiving
     * side; it is also the key for queryLocalInterface.
     */
    String DESCRIPTOR = "com.google.android.play.core.assetpacks.protocol.IAssetModuleService";

    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, SplitCallback callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle module, Bundle options, SplitCallback callback) throws RemoteException;

    void cancelDownloads(String packageName, List<Bundle> modules, Bundle options, SplitCallback callback) throws RemoteException;

    void syncPacks(String packageName, Bundle installedPacks, SplitCallback callback) throws RemoteException;

    /** Binder to interface: the local object in this process, else a proxy. */
    static PackServiceBinder asInterface(IBinder binder) {
        // In the same process this returns the stub itself, so calls go to it directly and nothing
        // is parcelled.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof PackServiceBinder ? (PackServiceBinder) local : new Proxy(binder);
    }

    final class Proxy extends BinderProxyBase implements PackServiceBinder {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, SplitCallback callback) throws RemoteException {
            call(4, packageName, chunk, options, callback);
        }

        @Override
        public void notifyModuleCompleted(String packageName, Bundle module, Bundle options, SplitCallback callback) throws RemoteException {
            call(5, packageName, module, options, callback);
        }

        @Override
        public void cancelDownloads(String packageName, List<Bundle> modules, Bundle options, SplitCallback callback) throws RemoteException {
            Parcel data = obtainParcel();
            data.writeString(packageName);
            // writeTypedList writes a count and then each Bundle, matching createTypedArrayList on
            // the reading side.
            data.writeTypedList(modules);
            // The 1 is the presence flag that ParcelHelper.readParcelable reads before a Bundle's
            // body; options is written unconditionally, so it must not be null.
            data.writeInt(1);
            options.writeToParcel(data, 0);
            data.writeStrongBinder(callback.asBinder());
            // invoke sends the call one-way with no reply and recycles the parcel, so data must
            // not be used afterwards.
            invoke(11, data);
        }

        @Override
        public void syncPacks(String packageName, Bundle installedPacks, SplitCallback callback) throws RemoteException {
            Parcel data = obtainParcel();
            data.writeString(packageName);
            data.writeInt(1);
            installedPacks.writeToParcel(data, 0);
            data.writeStrongBinder(callback.asBinder());
            invoke(12, data);
        }

        /**
         * Shared layout of codes 4 and 5: token, package name, 1, first Bundle, 1, options Bundle,
         * callback binder. The reader must consume them in this order.
         */
        private void call(int code, String packageName, Bundle first, Bundle options, SplitCallback callback) throws RemoteException {
            Parcel data = obtainParcel();
            data.writeString(packageName);
            data.writeInt(1);
            first.writeToParcel(data, 0);
            data.writeInt(1);
            options.writeToParcel(data, 0);
            data.writeStrongBinder(callback.asBinder());
            invoke(code, data);
        }
    }
}

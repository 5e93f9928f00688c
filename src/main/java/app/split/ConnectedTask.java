/*
 * Finishes a bind on the connector's handler thread: it converts the raw binder to the typed
 * service, links the death recipient, marks the connector bound and runs the calls queued while
 * binding.
 */
package app.split;

import android.os.IBinder;
import android.os.RemoteException;

/** Runs on the connector's handler once the service is connected: typed binder, then queued calls. */
public final class ConnectedTask extends CallbackTask {
    private final BoundServiceConnection connection;
    private final IBinder binder;

    public ConnectedTask(BoundServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void doWork() {
        ServiceConnector owner = connection.owner;
        owner.service = (android.os.IInterface) owner.converter.convert(binder);
        try {
            binder.linkToDeath(owner.deathRecipient, 0);
        } catch (RemoteException e) {
            owner.logger.error(e, "linkToDeath failed");
        }
        owner.bound = true;
        owner.runQueued();
    }
}

/*
 * Relays the system's service connection callbacks to the owning ServiceConnector by posting tasks
 * to that connector's handler, so connection and disconnection are handled in order there rather
 * than inside the callback.
 */
package app.split;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BoundServiceConnection implements ServiceConnection {
    public final ServiceConnector owner;

    public BoundServiceConnection(ServiceConnector owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.owner.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // ConnectedTask receives the binder and does its work later, on the handler.
        this.owner.getHandler().post(new ConnectedTask(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.owner.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        // Kind 1 selects the UnbindTask branch that unlinks the death recipient and clears the
        // connector's service and bound flag.
        this.owner.getHandler().post(new UnbindTask(this, 1));
    }
}

/*
 * Connection teardown task run through CallbackTask with no callback, so its exceptions are not
 * reported. Kind 0 unbinds a ServiceConnector that holds a service and then calls afterUnbind. Any
 * other kind handles a disconnect reported through a BoundServiceConnection: it unlinks the death
 * recipient and clears the connector's service and bound flag.
 */
package app.split;

public final class UnbindTask extends CallbackTask {
    public final int kind;
    public final Object target;

    public UnbindTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doWork() {
        switch (this.kind) {
            case 0:
                // The unbind is skipped when no service is held; afterUnbind runs in both cases.
                if (((ServiceConnector) this.target).service != null) {
                    ((ServiceConnector) this.target).logger.log("Unbind from service.");
                    ((ServiceConnector) this.target).context.unbindService(((ServiceConnector) this.target).connection);
                    ((ServiceConnector) this.target).bound = false;
                    ((ServiceConnector) this.target).service = null;
                    ((ServiceConnector) this.target).connection = null;
                }
                ((ServiceConnector) this.target).afterUnbind();
                return;
            default:
                // Here target is the connection, and the connector is reached through its owner
                // field.
                ServiceConnector owner = ((BoundServiceConnection) this.target).owner;
                owner.logger.log("unlinkToDeath");
                owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
                // With service cleared, a later kind-0 task skips unbindService and only calls
                // afterUnbind.
                owner.service = null;
                owner.bound = false;
                return;
        }
    }
}

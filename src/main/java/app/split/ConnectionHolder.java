/*
 * Pairs an owner with an optional binding; the connector form stores its TaskSource as the
 * binding, while the SplitCompatSupport form leaves binding null.
 */
package app.split;

import app.splitcompat.SplitCompatSupport;
import tasks.TaskSource;

public final class ConnectionHolder {
    public final Object owner;
    public Object binding;

    public ConnectionHolder(ServiceConnector owner, TaskSource binding) {
        this.owner = owner;
        this.binding = binding;
    }

    public ConnectionHolder(SplitCompatSupport support) {
        this.owner = support;
    }
}

/*
 * Runnable base that calls doWork and passes any exception to the TaskSource callback if one was
 * given; tasks built with the no-argument constructor have no callback, and their exceptions go
 * nowhere.
 */
package app.split;

import tasks.TaskSource;

public abstract class CallbackTask implements Runnable {
    public final TaskSource<?> callback;

    public abstract void doWork();

    public CallbackTask() {
        this.callback = null;
    }

    public CallbackTask(TaskSource<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.setException(e);
            }
        }
    }
}

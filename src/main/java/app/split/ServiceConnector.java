package app.split;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tasks.TaskSource;

/**
 * Connection to a Play Store service. Calls queue until the service is bound, run in order on
 * the connector's own thread, and the service is unbound once no call is waiting for an answer.
 */
public final class ServiceConnector<T extends IInterface> {
    private static Handler sharedHandler;

    public final PlayCoreLogger logger;
    public final Context context;
    public final Intent bindIntent;
    public final BinderConverter<T> converter;
    public ServiceConnection connection;
    public T service;
    public boolean bound;
    public final IBinder.DeathRecipient deathRecipient = this::onBinderDied;
    final List<Runnable> queued = new ArrayList<>();
    private final Set<TaskSource<?>> waiting = new HashSet<>();

    public ServiceConnector(Context context, PlayCoreLogger logger, Intent bindIntent, BinderConverter<T> converter) {
        this.context = context;
        this.logger = logger;
        this.bindIntent = bindIntent;
        this.converter = converter;
    }

    public Handler getHandler() {
        synchronized (ServiceConnector.class) {
            if (sharedHandler == null) {
                HandlerThread thread = new HandlerThread("PlayCoreServiceConnector", Process.THREAD_PRIORITY_BACKGROUND);
                thread.start();
                sharedHandler = new Handler(thread.getLooper());
            }
            return sharedHandler;
        }
    }

    /** Runs task once the service is connected; source waits for the service's answer. */
    public void run(CallbackTask task, TaskSource<?> source) {
        synchronized (waiting) {
            waiting.add(source);
        }
        getHandler().post(() -> {
            if (service != null) {
                task.run();
                return;
            }
            queued.add(task);
            if (!bound) {
                logger.log("Initiate binding to the service.");
                connection = new BoundServiceConnection(this);
                bound = true;
                if (!context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)) {
                    logger.log("Failed to bind to the service.");
                    bound = false;
                    failQueued(new RemoteException("Failed to bind to the service."));
                }
            }
        });
    }

    /** The answer for source arrived: it no longer waits, and an idle service is unbound. */
    public void track(TaskSource<?> source) {
        synchronized (waiting) {
            waiting.remove(source);
            if (!waiting.isEmpty()) {
                return;
            }
        }
        getHandler().post(new UnbindTask(this, 0));
    }

    /** Runs the calls queued while the connection was being made. */
    void runQueued() {
        List<Runnable> tasks = new ArrayList<>(queued);
        queued.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** After an unbind no queued call can run any more. */
    public void afterUnbind() {
        queued.clear();
    }

    private void onBinderDied() {
        logger.info("reportBinderDeath");
        getHandler().post(() -> failQueued(new RemoteException("Binder has died.")));
    }

    private void failQueued(Exception e) {
        List<TaskSource<?>> sources;
        synchronized (waiting) {
            sources = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (TaskSource<?> source : sources) {
            source.trySetException(e);
        }
        queued.clear();
    }
}

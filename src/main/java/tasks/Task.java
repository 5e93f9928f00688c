/*
 * Holds one outcome, a result or an exception, behind a lock and runs callbacks once that outcome
 * is set. Each listener method wraps its callback in a runnable that hands it to the caller's
 * executor. Before completion that runnable is queued; after it, the runnable runs at once.
 * complete, reached from TaskSource in the same package, sets the outcome a single time and then
 * drains the queue outside the lock.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Result of an asynchronous call, as Play Core's Task. It completes once, with a result or an
 * exception; listeners added before or after completion run on their executor.
 */
public final class Task<T> {
    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception exception;
    /**
     * Queued executor hand-offs: added only while complete is false and emptied once, by the first
     * complete call.
     */
    private final List<Runnable> pending = new ArrayList<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task's exception comes back wrapped, so callers get a RuntimeException
                // whose cause is the original.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return whenComplete(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenComplete(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    private Task<T> whenComplete(Executor executor, Runnable body) {
        Runnable run = () -> executor.execute(body);
        synchronized (lock) {
            if (!complete) {
                pending.add(run);
                return this;
            }
        }
        // Runs outside the lock, so a callback run inline by its executor can call back into the
        // task without the lock held.
        run.run();
        return this;
    }

    /** Completes the task; a second completion is refused and returns false. */
    boolean complete(T value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }
}

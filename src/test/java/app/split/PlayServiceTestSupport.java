package app.split;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import tasks.Task;

/** The host's part for the tests: binds the Play Store stand-ins and lets the loopers run. */
public final class PlayServiceTestSupport {
    private PlayServiceTestSupport() {
    }

    public static void bindStore(Application app, String action, IBinder service) {
        Intent intent = new Intent(action).setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.android.vending", action), service);
    }

    /** Runs the main looper until done says so (the connector works on its own thread). */
    public static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> Task<T> await(Task<T> task) throws InterruptedException {
        runUntil(task::isComplete);
        return task;
    }
}

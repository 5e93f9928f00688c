package app.split;

import android.util.Log;

import java.util.Locale;

/**
 * The log of the split-install and asset-pack code. The copies call it under several method
 * names (log, info, c, f, error, d); they are the same logger at these levels.
 */
public final class PlayCoreLogger {
    private final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", format(format, args));
        }
    }

    public void info(String format, Object... args) {
        Log.i("PlayCore", format(format, args));
    }

    public void c(String format, Object... args) {
        Log.w("PlayCore", format(format, args));
    }

    public void f(String format, Object... args) {
        c(format, args);
    }

    public void error(String format, Object... args) {
        Log.e("PlayCore", format(format, args));
    }

    public void d(Throwable t, String format, Object... args) {
        Log.e("PlayCore", format(format, args), t);
    }

    private String format(String format, Object... args) {
        String text = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return tag + " : " + text;
    }
}

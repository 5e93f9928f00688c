package app.split;

import android.util.Log;

import java.util.Locale;

/**
 * The log of the split-install and asset-pack code: debug (only when the PlayCore tag is
 * loggable), info, warn and error, each line prefixed with the logger's tag.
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

    public void warn(String format, Object... args) {
        Log.w("PlayCore", format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e("PlayCore", format(format, args));
    }

    public void error(Throwable t, String format, Object... args) {
        Log.e("PlayCore", format(format, args), t);
    }

    private String format(String format, Object... args) {
        String text = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return tag + " : " + text;
    }
}

package app.install;

import android.content.Context;

/** The split-install graph's module: it holds the app context. */
public final class InstallComponent {
    public final Context context;

    public InstallComponent(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }
}

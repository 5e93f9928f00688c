package splitinstall;

import android.content.Context;

/** Gives the context of the split-install graph. */
public interface InstallContextSource {
    Context getContext();
}

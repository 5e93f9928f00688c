/*
 * Looks up localized strings by resource id through the given Context, so callers can depend on
 * StringProvider.
 */
package app.livedata;

import android.content.Context;

public class ResourceStringProvider implements StringProvider {
    public final Context context;

    public ResourceStringProvider(Context context) {
        super();
        this.context = context;
    }

    public String getString(int resId) {
        return this.context.getString(resId);
    }
}

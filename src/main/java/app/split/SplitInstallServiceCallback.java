package app.split;

import android.os.IInterface;

/**
 * ISplitInstallServiceCallback: the binder through which the split-install service answers;
 * SplitInstallServiceCallbackStub decodes its calls.
 */
public interface SplitInstallServiceCallback extends IInterface {
}

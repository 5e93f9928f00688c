/*
 * Abstract service-side base for SplitInstallService that passes null to the BinderBase
 * constructor.
 */
package app.split;

public abstract class SplitInstallServiceStub extends BinderBase implements SplitInstallService {
    public static final int NONE = 0;

    protected SplitInstallServiceStub() {
        super(null);
    }
}

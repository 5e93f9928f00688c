package com.google.android.play.core.splitinstall;

/**
 * Stand-in for Play Core 1.x's SplitInstallException (library API; Play Core 1.x is not served):
 * the failure of a split-install request, carrying the service's error code.
 */
public class SplitInstallException extends Exception {
    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

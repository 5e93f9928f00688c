/*
 * Passes code and module up to TaggedValue and keeps the session id in errorCode, plus a timestamp
 * and the status text in detail.
 */
package app.assetpack;

import base.TaggedValue;

public final class ZipFailure extends TaggedValue {
    public final int errorCode;
    public final long timestamp;
    public final String detail;

    public ZipFailure(int code, String module, int sessionId, long timestamp, String status) {
        super(code, module);
        this.errorCode = sessionId;
        this.timestamp = timestamp;
        this.detail = status;
    }
}

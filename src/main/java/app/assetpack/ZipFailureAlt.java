/*
 * Same layout as ZipFailure: code and module go to TaggedValue, the session id to errorCode, and
 * status to detail beside timestamp.
 */
package app.assetpack;

import base.TaggedValue;

public final class ZipFailureAlt extends TaggedValue {
    public final int errorCode;
    public final long timestamp;
    public final String detail;

    public ZipFailureAlt(int code, String module, int sessionId, long timestamp, String status) {
        super(code, module);
        this.errorCode = sessionId;
        this.timestamp = timestamp;
        this.detail = status;
    }
}

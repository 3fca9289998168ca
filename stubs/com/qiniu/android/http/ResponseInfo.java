// Stand-in for the Qiniu upload SDK: the upload service cannot be had here, so an upload answers a failure.
package com.qiniu.android.http;

/** Outcome of an upload. */
public class ResponseInfo {
    public static final int NetworkError = -1;
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() { return statusCode == 200 && error == null; }
    public boolean isCancelled() { return statusCode == -2; }

    @Override
    public String toString() { return "{statusCode:" + statusCode + ", error:" + error + "}"; }
}

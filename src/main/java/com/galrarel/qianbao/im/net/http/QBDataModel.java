package com.galrarel.qianbao.im.net.http;

/**
 * Common envelope of the server's JSON answers: {"responseCode":1000,"errorMsg":"...",...}.
 * 1000 is success; the request classes turn 1004 (session invalid), 1001 and other codes into errors.
 */
public class QBDataModel {

    public static final int CODE_SUCCESS = 1000;

    protected int responseCode;

    protected String errorMsg;

    protected int errorCode;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return errorMsg;
    }

    public void setMessage(String message) {
        this.errorMsg = message;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return responseCode == CODE_SUCCESS;
    }
}

/*
 * Base result for the result objects in this package. It holds a success flag, a message, an
 * integer error code and three im-prefixed strings, each set and read through its own getter and
 * setter. A new instance reports failure, with an empty message, null im strings and error code 0,
 * until a setter changes them.
 */
package com.galrarel.qianbao.im.model.resultobject;

/**
 * @desc The basic result object.
 */

public class ResultObject {

    /**
     * Defaults to false, so a result counts as failed unless setSuccess(true) is called.
     */
    private boolean success = false;
    private String errorMsg = "";

    /**新接口若错误在前付key*/
    private String imCode = null;
    private String imError = null;
    private String imMessage = null;

    private int errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the value stored in errorMsg, which getMessage and setMessage read and write under a
     * different name.
     */
    public String getMessage() {
        return errorMsg;
    }

    public void setMessage(String message) {
        this.errorMsg = message;
    }

    /**
     * 
     * @return 成功为null, 失败时判断errorCode:1004 则直接提示该error，否则进行前端定义文案
     */
    public String getImCode() {
        return imCode;
    }
    public void setImCode(String imCode) {
        this.imCode = imCode;
    }
    public String getImError() {
        return imError;
    }
    public void setImError(String imError) {
        this.imError = imError;
    }
    public String getImMessage() {
        return imMessage;
    }
    public void setImMessage(String imMessage) {
        this.imMessage = imMessage;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


}

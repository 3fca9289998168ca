/*
 * Result holder with a numeric code and a message, filled in through its two setters.
 */
package com.dorsatec.sdk.security.base;

/**
 * 操作结果
 */
public final class ActionResult {

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    private int code;

    private String message;


}

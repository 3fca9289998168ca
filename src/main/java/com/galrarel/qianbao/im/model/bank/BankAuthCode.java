package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;

/**
 * Result code (10000 is success) and message of a bank card server call.
 */
public class BankAuthCode implements Serializable {
    private static final long serialVersionUID = 1L;
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

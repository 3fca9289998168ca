/*
 * Holds a server answer made of a code, a message and a nested AuthData that carries the real name
 * and id code. Each part is reached through plain getters and setters.
 */
package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;

/**
 * Answer to "is the user real-name authenticated": code 10000 with the name and id number in data.
 */
public class IsRealNameAuth implements Serializable {
    /**
     * A fixed UID keeps earlier serialised forms readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    /**
     * Stays null until it is set or parsed, so callers must check it before reading realName or
     * idcode.
     */
    private AuthData data;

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

    public AuthData getData() {
        return data;
    }

    public void setData(AuthData data) {
        this.data = data;
    }

    /**
     * A static nested class, so it serialises without an enclosing IsRealNameAuth. It also carries
     * its own fixed UID.
     */
    public static class AuthData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String realName;
        private String idcode;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdcode() {
            return idcode;
        }

        public void setIdcode(String idcode) {
            this.idcode = idcode;
        }
    }
}

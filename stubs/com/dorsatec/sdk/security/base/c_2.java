// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base;

/** Result of the fraud-check kit: a code and a message. */
public class c_2 {
    private int code;
    private String message;

    public c_2() { }

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() { return code; }
    public String b() { return message; }
}

// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base;

/** The last result code and message, and the config of the running init. */
final class ResultStore {
    private static final ResultStore INSTANCE = new ResultStore();
    private int code;
    private String message;
    private SdkConfig config;

    static ResultStore getInstance() { return INSTANCE; }

    synchronized void setCode(int code) { this.code = code; }
    synchronized int getCode() { return code; }
    synchronized void setMessage(String message) { this.message = message; }
    synchronized String getMessage() { return message; }
    synchronized void setConfig(SdkConfig config) { this.config = config; }
    synchronized SdkConfig getConfig() { return config; }
}

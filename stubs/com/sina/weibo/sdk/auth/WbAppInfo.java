// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.auth;

/** The installed Weibo app. */
public class WbAppInfo {
    private String packageName;
    private int supportVersion;

    public String getPackageName() { return packageName; }
    public int getSupportVersion() { return supportVersion; }
    public boolean isLegal() { return packageName != null && packageName.length() > 0 && supportVersion > 0; }
}

// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base;

/** Settings of the fraud-check kit: a(black box), b(app id), c(app key). */
public class b_2 {
    private String blackBox;
    private String appId;
    private String appKey;

    public void a(String blackBox) { this.blackBox = blackBox; }
    public void b(String appId) { this.appId = appId; }
    public void c(String appKey) { this.appKey = appKey; }
    public String a() { return blackBox; }
    public String b() { return appId; }
    public String c() { return appKey; }
}

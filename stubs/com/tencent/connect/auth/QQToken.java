// Stand-in for the QQ SDK (com.tencent.tauth / connect): QQ is not here, so sign-in answers not signed in and sharing answers an error.
package com.tencent.connect.auth;

/** The QQ sign-in token. */
public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expireTime;

    public QQToken(String appId) { this.appId = appId; }

    public String getAppId() { return appId; }
    public String getAccessToken() { return accessToken; }
    public String getOpenId() { return openId; }
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        try { expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L; } catch (RuntimeException e) { expireTime = 0; }
    }
    public void setOpenId(String openId) { this.openId = openId; }
    public boolean isSessionValid() { return accessToken != null && openId != null && System.currentTimeMillis() < expireTime; }
}

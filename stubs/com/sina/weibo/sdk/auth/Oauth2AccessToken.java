// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

/** A sign-in token. */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    public Oauth2AccessToken() { }

    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        setExpiresIn(expiresIn);
    }

    public boolean isSessionValid() { return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis(); }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
    public long getExpiresTime() { return expiresTime; }
    public void setExpiresTime(long expiresTime) { this.expiresTime = expiresTime; }

    public void setExpiresIn(String expiresIn) {
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            try { expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L; } catch (NumberFormatException ignored) { }
        }
    }
}

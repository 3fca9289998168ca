/*
 * Holds the reply to a WeChat access-token request. Its fields use the snake_case JSON keys as
 * they stand, so Gson's default naming maps them with no annotations.
 */
package com.galrarel.qianbao.im.model.login;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class WXAccessTokenResponse extends QBDataModel {

    public String access_token;
    public String refresh_token;
    public String openid;
    public String unionid;
    /**
     * Kept as a String, as the field is declared.
     */
    public String expires_in;
    /**
     * Stays 0 when the reply has no errcode key.
     */
    public int errcode;

    public String getAccess_token() {
        return access_token;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUnionid() {
        return unionid;
    }
}

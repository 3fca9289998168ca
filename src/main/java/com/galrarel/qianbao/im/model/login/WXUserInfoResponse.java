package com.galrarel.qianbao.im.model.login;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class WXUserInfoResponse extends QBDataModel {

    public String errmsg;
    public String openid;
    public String nickname;
    public String headimgurl;
    public String unionid;

    public String getErrmsg() {
        return errmsg;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}

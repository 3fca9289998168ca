/*
 * Carries third-party login credentials for WeChat, QQ and Weibo in public string fields.
 * Alongside them sit three int constants, 1 to 3, and a wx_operate field.
 */
package com.galrarel.qianbao.im.model.socaillogin;

/**
 * 第三方登录相关的数据模型
 */
public class SocialLogin {
    public static final int WX_ACCSEE_TOKEN = 1;
    public static final int WX_ACCSEE_TOKEN_ISVALID = 2;
    public static final int WX_DO_OPERATE = 3;
    /**
     * Nothing in this class assigns it, so it stays 0 until it is set from outside.
     */
    public int wx_operate;
    public String wx_access_token;
    public String wx_expires_in;
    public String wx_openid;
    public String wx_refresh_token;
    public String wx_code;

    public String qq_AccessToken;
    public String qq_expires_in;
    public String qq_OpenId;

    public String weibo_access_token;
    public String weibo_uid;
    public String weibo_expires_in;
}

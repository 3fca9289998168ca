package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;

/**
 * 登录结果回调（LoginManager.login）
 */
public interface LoginListener {

    void onLoginSuccess(UserInfoAfterLogin userInfo);

    /**
     * @param msg       提示信息
     * @param loginType 服务器返回的错误码（1：TGT失效；-1000：需要图片验证码；-1001：需要验证，data为验证信息；9901：黑名单）
     * @param data      附加信息
     */
    void onLoginFailed(String msg, int loginType, String data);
}

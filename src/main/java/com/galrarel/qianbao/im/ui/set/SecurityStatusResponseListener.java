/*
 * Applies the security status reply. Mobile, email, the real-name flag, the trade password flag
 * and the three third-party names are copied into HomeUserInfo and saved. The third-party names
 * are also put on the activity, and refreshStatus then redraws from that state.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.security.SecurityStatus;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 安全状态请求成功后保存并刷新
 * 
 */
final class SecurityStatusResponseListener implements com.android.volley.Response.Listener {
    final SecurityPrivacyActivity activity;

    SecurityStatusResponseListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object responseObj) {
        SecurityStatus response = (SecurityStatus) responseObj;
        // getData() must be non-null; each field read calls it again, so a null payload throws
        // before anything is saved.
        final String phone = response.getData().getMobile();
        final boolean isTradePwd = response.getData().isTradePassword();
        final String mEmail = response.getData().getEmail();
        final boolean isAuthenticated = response.getData().isBindCard();// 实名认证
        // 第三方登录
        final String wechat = response.getData().getWxPlatFormName();
        final String weibo = response.getData().getWbPlatFormName();
        final String qq = response.getData().getQqPlatFormName();

        HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
        homeUserInfo.setBindingMobile(phone);
        homeUserInfo.setBindingEmail(mEmail);
        homeUserInfo.setAuthenticated(isAuthenticated);
        // The trade password flag is stored as an int: true becomes 1 and false becomes 0.
        homeUserInfo.setTradePassword(isTradePwd ? 1 : 0);
        homeUserInfo.setBindingWeChat(wechat);
        homeUserInfo.setBindingWeibo(weibo);
        homeUserInfo.setBindingQQ(qq);
        // The save happens before the activity fields are set and refreshStatus runs.
        homeUserInfo.save();
        
        activity.wechatId = wechat;
        activity.weiboId = weibo;
        activity.qqId = qq;
        activity.refreshStatus();
    }
}

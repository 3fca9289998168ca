package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 加载"我"页面顶部用户信息回调
 */
public interface HomeUserInfoCallback {
    /**
     * 加载"我"页面顶部用户信息完毕
     * 
     * @param homeUserInfo {@link HomeUserInfo}
     */
    public void onUserInfoLoaded(HomeUserInfo homeUserInfo);
}

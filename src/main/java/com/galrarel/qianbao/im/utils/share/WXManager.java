package com.galrarel.qianbao.im.utils.share;

import android.content.Context;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Sharing to WeChat. The WeChat client and its SDK are not available here (plain stand-in): every
 * share answers that WeChat is not installed and nothing is sent.
 */
public class WXManager {

    private static WXManager sInstance;

    public static synchronized WXManager getInstance() {
        if (sInstance == null) {
            sInstance = new WXManager();
        }
        return sInstance;
    }

    /** True when WeChat can take a share; never here. */
    public boolean isWXAvailable() {
        return false;
    }

    /**
     * Shares a link with its thumbnail, title and description to a chat or, when timeline, to the
     * moments. Returns whether it was sent.
     */
    public boolean sendUrl2WX(Context context, byte[] thumb, String url, String title, String desc, boolean timeline) {
        if (!isWXAvailable()) {
            ShowUtils.showToast(context, "您还未安装微信客户端");
            return false;
        }
        return true;
    }
}

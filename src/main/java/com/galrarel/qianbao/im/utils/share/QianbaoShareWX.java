package com.galrarel.qianbao.im.utils.share;

import android.content.Context;

/**
 * Shares of a link to WeChat chats and moments, through WXManager.
 */
public class QianbaoShareWX {

    /** To a chat; the picture's address is used when there are no picture bytes. */
    public static boolean WXShare(Context context, String title, byte[] picData, String desc, String picUrl, String url) {
        return WXManager.getInstance().sendUrl2WX(context, picData, url, title, desc, false);
    }

    /** To the moments. */
    public static boolean WXSharePengyou(Context context, String title, byte[] picData, String desc, String picUrl,
            String url) {
        return WXManager.getInstance().sendUrl2WX(context, picData, url, title, desc, true);
    }
}

/*
 * Overrides toMoments to return true, so onPostExecute takes the moments branch instead of the
 * friend branch.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import com.galrarel.qianbao.im.utils.share.CommonShareObject;

/**
 * 分享到微信朋友圈，做法同 {@link WechatShareTask}。
 */
final class WechatMomentsShareTask extends WechatShareTask {

    WechatMomentsShareTask(ShareDialog dialog, int shareFrom, CommonShareObject shareObject, int networkType) {
        super(dialog, shareFrom, shareObject, networkType);
    }

    @Override
    boolean toMoments() {
        return true;
    }
}

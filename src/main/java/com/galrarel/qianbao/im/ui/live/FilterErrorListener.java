/*
 * Runs when a beauty image filter fails. It shows a toast and then sets the streamer's filter
 * manager to filter 0 on the streamer's GL renderer. The failing filter and its error code are
 * ignored.
 */
package com.galrarel.qianbao.im.ui.live;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FilterErrorListener implements ImgTexFilterBase.OnErrorListener {
    final PushStreamActivity activity;

    FilterErrorListener(PushStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ImgTexFilterBase base, int errorCode) {
        ShowUtils.showToast("机型不支持美颜效果启动失败");

        (this.activity).streamer.getImgTexFilterMgt().setFilter((this.activity).streamer.getGLRender(), 0);
    }
}

package com.galrarel.qianbao.im.ui.live.callback;

import com.galrarel.qianbao.im.model.live.LiveBannerInfo;
import com.galrarel.qianbao.im.model.live.LiveInfo;

import java.util.List;

/**
 * 直播列表页的回调接口
 *
 */
public interface LiveListCallback {

    // 展示正在加载，可以在底部显示
    void showLoading();

    // 隐藏加载，可以移除底部底部
    void hideLoading();

    // 直播列表加载完毕
    void onLiveListLoaded(List<LiveInfo> liveList);

    // Banner列表加载完毕
    void onBannerListLoaded(List<LiveBannerInfo> bannerList);
}

/*
 * Listener handed the homepage pop-up ad once it is ready.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;

/**
 * 首页弹出广告就绪回调接口
 */
public interface PopAdCallback {
    public void onPopAdReady(HomePagePopAd ad);
}

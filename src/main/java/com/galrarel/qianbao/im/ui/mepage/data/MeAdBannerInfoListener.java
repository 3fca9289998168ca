/*
 * Handles the ad-banner block response. When the returned version is newer than the one given at
 * construction, the raw response packets are saved to HomepageCache under "CMS_Me_B". Whether or
 * not anything was saved, MeDataManager is then asked to load block "B".
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.me.MeAdBannerInfo;
import com.galrarel.qianbao.im.logic.homepage.HomepageCache;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;

/**
 * "我"页面广告Banner数据加载监听器
 */
final class MeAdBannerInfoListener implements com.android.volley.Response.Listener {

    final MeDataManager presenter;
    final int version;

    MeAdBannerInfoListener(MeDataManager presenter, int version) {
        this.presenter = presenter;
        this.version = version;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        MeAdBannerInfo meAdBannerInfo = ((QBDataResponse<MeAdBannerInfo>) response).getData();
        if (meAdBannerInfo != null) {
            // Strictly greater: a returned 5 against a constructed 5 skips the save, and a 6 saves
            // it.
            if (meAdBannerInfo.getVersion() > version) {
                // Assumes the request is an EncryptedActionElementRequest; the raw packets are
                // cached rather than the parsed object.
                String rawData = ((EncryptedActionElementRequest) request).getResponsePackets();
                HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("CMS_Me_B",
                        meAdBannerInfo.getVersion(), meAdBannerInfo.isActive(), rawData);
            }
        }
        presenter.loadBlockConfig("B");
    }
}

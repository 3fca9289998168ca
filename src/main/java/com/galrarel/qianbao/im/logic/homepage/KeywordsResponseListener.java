/*
 * Handles the keywords block response, stored under the key "B". The key is cleared on every
 * response. Newer data, with a version above the constructor's, replaces manager.keywords and is
 * cached with the raw response text. The keywords listener then receives the active flag and a
 * random goods word, if its reference still returns one.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

class KeywordsResponseListener implements Response.Listener<QBDataResponse<Keywords>> {
    int version;
    HomepageManager manager;

    KeywordsResponseListener(HomepageManager manager, int version) {
        this.manager = manager;
        this.version = version;
    }

    @Override
    public void onResponse(Request<?> request,
                           QBDataResponse<Keywords> response) {
        manager.loadingKeys.remove("B");
        Keywords keywords = response.getData();
        if (keywords != null && keywords.getVersion() > version) {
            manager.keywords = keywords;
            //保存相关内容
            HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("B", keywords.getVersion(), keywords.isActive(), ((NonCertifiedJsonRequest) request).getResponsePackets());
            //keywords接口回调
            if (null != manager.keywordsListener && null != manager.keywordsListener.get()) {
                manager.keywordsListener.get().onResult(keywords.isActive(), keywords.getRandomGoodsWord());
            }
        }
    }

}

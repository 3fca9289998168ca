/*
 * Handles the hover-button block response, stored under the key "I". The key is removed from
 * loadingKeys on every response. Only data with a version above the one passed at construction
 * replaces manager.hoverBtn, is saved to HomepageCache with the raw response text, and is handed
 * to the hover listener, if its reference still returns one.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

class HoverBtnResponseListener implements Response.Listener<QBDataResponse<HoverBtn>> {
    int version;
    HomepageManager manager;

    HoverBtnResponseListener(HomepageManager manager, int version) {
    	this.manager = manager;
        this.version = version;
    }

    @Override
    public void onResponse(Request<?> request,
                           QBDataResponse<HoverBtn> response) {
    	manager.loadingKeys.remove("I");
        HoverBtn hoverBtn = response.getData();
        if (hoverBtn != null && hoverBtn.getVersion() > version) {
            manager.hoverBtn = hoverBtn;
            //保存相关内容
            HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("I",
                    hoverBtn.getVersion(), hoverBtn.isActive(), ((NonCertifiedJsonRequest) request).getResponsePackets());
            //接口回调
            if (manager.hoverBtnListener != null && manager.hoverBtnListener.get() != null) {
                manager.hoverBtnListener.get().onHoverClick(hoverBtn);
            }
        }
    }

}

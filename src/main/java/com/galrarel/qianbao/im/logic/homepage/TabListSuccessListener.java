/*
 * Handles the tab list response for HomepageDataManager. After reporting finish and clearing the
 * pending TabList entry, it compares the response version with the one cached under tabListData. A
 * newer version is kept on the manager, written to the cache together with the raw response
 * packets, and then bound to the manager.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.TabListBlock;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

final class TabListSuccessListener
        implements com.android.volley.Response.Listener {

    final HomepageDataManager manager;
    final HomepageLoadCallback listener;

    TabListSuccessListener(HomepageDataManager manager, HomepageLoadCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<TabListBlock> d = (QBDataResponse<TabListBlock>) response;
        if (listener != null) {
            listener.onFinished();
        }
        this.manager.pendingRequests.remove("TabList");
        TabListBlock data = d.getData();
        int oldVersion = HomepageCache.getInstance(QianbaoApplication.getInstance()).loadBlockVersion("tabListData");
        // Equal or older versions are ignored. For example, with cached version 5, a response with
        // version 5 changes nothing, while version 6 replaces it.
        if (data != null && data.getVersion() > oldVersion) {
            manager.tabListBlock = data;
            // The request must be a NonCertifiedJsonRequest, because its raw response packets are
            // what gets cached.
            HomepageCache.getInstance(QianbaoApplication.getInstance())
                    .saveBlock("tabListData", data.getVersion(), true, ((NonCertifiedJsonRequest) request).getResponsePackets());
            try {
                HomepageDataManager.bindTabListBlock(manager, data);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}

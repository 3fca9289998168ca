/*
 * Applies a tab CMS version response to HomepageDataManager. It clears the pending Tab_Cms_Version
 * entry, reports finish and stamps the refresh time. It then stores the page's node sequence and
 * starts one thread for the version data and one for the nodes, passing the tab label id along.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageVersion;

final class TabCmsVersionSuccessListener
        implements com.android.volley.Response.Listener {

    final HomepageDataManager manager;
    final HomepageCallback listener;
    final int tabLabelId;

    TabCmsVersionSuccessListener(HomepageDataManager manager, HomepageCallback listener, int tabLabelId) {
        this.manager = manager;
        this.listener = listener;
        this.tabLabelId = tabLabelId;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<HomeTabPageVersion> d = (QBDataResponse<HomeTabPageVersion>) response;
        this.manager.pendingRequests.remove("Tab_Cms_Version");
        if (listener != null) {
            listener.onFinish();
        }
        // The refresh time is set even when the response carries no data.
        manager.lastRefreshTime = System.currentTimeMillis();

        HomeTabPageVersion data = d.getData();
        if (data != null) {
            // The tab label id is written into the data before the version thread starts, so that
            // thread sees it.
            data.setTabLabelId(tabLabelId);
            manager.homepageNodes = data.getHomepageSequence();
            manager.new VersionLoadThread(data).start();
            manager.new NodeLoadThread(tabLabelId, manager.homepageNodes).start();

            // Only when the manager already has goods does this listener also load the tab
            // sequence and process the nodes itself.
            if (!manager.goodsList.isEmpty()) {
                HomepageDataManager.loadTabSequence(tabLabelId, manager.homepageNodes);
                manager.processNodes(tabLabelId, manager.homepageNodes);
            }
        }
    }

}

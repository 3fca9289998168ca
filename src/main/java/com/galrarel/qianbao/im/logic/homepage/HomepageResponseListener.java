/*
 * Applies a successful homepage response. onFinish runs and lastRefreshTime is stamped even when
 * the data is null. With data, it starts a version-refresh thread and a node-saving thread,
 * replaces the manager's node list, caches hot words, and posts the nodes for display.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepagerVersion;
import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;
import com.galrarel.qianbao.im.net.customrequest.HomepageCompareStatisticsRequest;

class HomepageResponseListener implements Response.Listener<QBDataResponse<HomepagerVersion>> {

    private HomepageCallback callback;
	private PopAdCallback listener;
	HomepageManager manager;

    HomepageResponseListener(HomepageManager manager, HomepageCallback callback, PopAdCallback listener) {
    	this.manager = manager;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onResponse(Request<?> rq,
                           QBDataResponse<HomepagerVersion> response) {
        if (callback != null) {
            callback.onFinish();
        }
        manager.lastRefreshTime = System.currentTimeMillis();
        if (null != response.getData()) {
            HomepagerVersion version = response.getData();
            // Both threads are given the version's sequence directly, so they do not depend on
            // homepageNodes being assigned afterward.
            manager.new VersionRefreshThread(version, listener).start();
            manager.new SaveNodesThread(version.getHomepageSequence()).start();
            manager.homepageNodes = version.getHomepageSequence();

            HomepageManager.cacheHotWords(version.getHomepageSequence());

            manager.postDisplayItems(manager.homepageNodes);

            HomepageCompareStatisticsRequest compareStatisticsRequest =
                    new HomepageCompareStatisticsRequest();
            compareStatisticsRequest.setData();
            // The statistics response is delivered off the UI thread.
            compareStatisticsRequest.setDeliverOnUIThread(false);
            QianbaoApplication.getInstance().getRequestQueue().add(compareStatisticsRequest);
        }
    }
}

/*
 * Handles a banner response. It frees the "A" pending key, and when the returned banner's version
 * is above the cached one, it caches the request's response packets and copies the banner into the
 * matching block nodes before the node list is reprocessed for display.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomeTabPageBanner;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

import java.util.List;

final  class BannerResponseListener implements Response.Listener {

     final HomepageDataManager owner;
     /**
      * Banner version cached when the request was built; a response must exceed it to be stored.
      */
     final int oldVersion;
     final int tabLabelId;

     BannerResponseListener(HomepageDataManager owner, int oldVersion, int tabLabelId) {
        this.owner = owner;
        this.oldVersion = oldVersion;
        this.tabLabelId = tabLabelId;
    }

    @Override
    public final void onResponse(Request instance, Object o) {
        HomeTabPageBanner banner;
        QBDataResponse<HomeTabPageBanner> response = (QBDataResponse<HomeTabPageBanner>) o;
        // Removed before any check, so a null or stale response still frees the slot for the next
        // version check.
        owner.pendingRequests.remove("A");
        banner = response.getData();
        if (banner != null && banner.getVersion() > oldVersion) {
            HomepageCache cache = HomepageCache.getInstance(QianbaoApplication.getInstance());
            boolean isActive = banner.isActive();
            String responsePacket = ((NonCertifiedJsonRequest) instance).getResponsePackets();
            cache.saveTabBlock(tabLabelId, "A", banner.getVersion(), isActive, responsePacket);
            // 替换banner对应node的数据
            List<HomepageNode> nodeList = owner.homepageNodes;
            // Each block node of type "A" gets the banner and triggers a full processNodes pass;
            // if replaceData throws IllegalArgumentException, that node's pass is skipped and the
            // loop goes on.
            for (HomepageNode node : nodeList) {
                if (node.isBlock() && node.getNodeType().equals("A")) {
                    try {
                        node.replaceData(banner);
                        // 刷新UI
                        owner.processNodes(tabLabelId, owner.homepageNodes);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

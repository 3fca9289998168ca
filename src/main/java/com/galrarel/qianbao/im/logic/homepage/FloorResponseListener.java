/*
 * Handles a floor response. It frees the floor's pending key, then accepts the bean only if it
 * names the same floor content id and a version above the cached one. Accepted data is cached per
 * tab and floor together with the request's response packets. It is then copied into the matching
 * non-block nodes, and each of those nodes triggers a full node reprocessing.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageCmsComparableExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.AbstractExtensibleFloorBean;
import com.galrarel.qianbao.im.net.customrequest.HomeTabPageExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.ExtensibleFloorResponse;

import java.util.List;

final  class FloorResponseListener implements Response.Listener {

    final HomepageDataManager owner;
    final HomeTabPageCmsComparableExtensibleFloor floor;
    /**
     * Floor version cached when the request was built; e.g. with cached 4, a response of 5 is
     * stored and a response of 4 is dropped.
     */
    final int oldVersion;
    final int tabLabelId;

    FloorResponseListener(HomepageDataManager owner, HomeTabPageCmsComparableExtensibleFloor floor, int oldVersion, int tabLabelId) {
        this.owner = owner;
        this.floor = floor;
        this.oldVersion = oldVersion;
        this.tabLabelId = tabLabelId;
    }

    @Override
    public final void onResponse(Request instance, Object o) {
        ExtensibleFloorResponse response;
        AbstractExtensibleFloorBean bean;
        response = (ExtensibleFloorResponse) o;
        owner.pendingRequests.remove(String.valueOf(floor.getFloorContentId()));
        bean = response.getData();
        String body=((HomeTabPageExtensibleFloorRequest)instance).getResponsePackets();
        // A bean whose content id differs from the requested floor is ignored, so it is never
        // cached under this floor's key.
        if (bean != null && bean.getFloorContentId() == floor.getFloorContentId() && bean.getFloorVersion() > oldVersion) {
            HomepageCache homepageCache = HomepageCache.getInstance(QianbaoApplication.getInstance());
            homepageCache.saveTabFloor(tabLabelId,bean.getFloorContentId(),bean.getFloorVersion(),bean.isActive(),body);
            // 对此版本的bean对应的node处理
            List<HomepageNode> nodeList = owner.homepageNodes;
            for (HomepageNode node : nodeList) {
                // Floors are matched by content id; block nodes are skipped here.
                if (!node.isBlock() && node.getFloorContentId() == bean.getFloorContentId()) {
                    try {
                        node.replaceData(bean);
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

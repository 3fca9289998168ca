/*
 * Handles a floor-content response by clearing the floor's loading key and accepting only newer
 * data for the same floor. The accepted bean is first saved to HomepageCache together with the raw
 * response text, then written into each matching non-block node of the manager, and the node list
 * is reposted for display.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.homepage.ComparableExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.AbstractExtensibleFloorBean;
import com.galrarel.qianbao.im.net.customrequest.ExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.ExtensibleFloorResponse;

class ExtensibleFloorResponseListener implements Response.Listener<ExtensibleFloorResponse> {

    private ComparableExtensibleFloor floor;
    private int floorVersion;
	HomepageManager manager;

    ExtensibleFloorResponseListener(HomepageManager manager, ComparableExtensibleFloor floor, int floorVersion) {
    	this.manager = manager;
        this.floor = floor;
        this.floorVersion = floorVersion;
    }

    @Override
    public void onResponse(Request rq,
                           ExtensibleFloorResponse response) {
        // The loading key is removed before any check, so a rejected or empty response still
        // clears it.
        manager.loadingKeys.remove(String.valueOf(floor.getFloorContentId()));
        AbstractExtensibleFloorBean bean = response.getData();
        // The cast requires the request to be an ExtensibleFloorRequest; the raw packets are what
        // the cache stores.
        String responsePackets = ((ExtensibleFloorRequest) rq).getResponsePackets();
        // Both id and version must pass, e.g. with floorVersion 3 a response of version 3 is
        // dropped and version 4 is saved and applied.
        if (bean != null && bean.getFloorContentId() == floor.getFloorContentId() && bean.getFloorVersion() > floorVersion) {
            HomepageCache.getInstance(QianbaoApplication.getInstance()).saveFloor(bean.getFloorContentId(), bean.getFloorVersion(), bean.isActive(), responsePackets);
            for(HomepageNode node : manager.homepageNodes){
                // Block nodes are skipped even when their content id matches.
                if(!node.isBlock() && node.getFloorContentId() == bean.getFloorContentId()){
                    try {
                        node.replaceData(bean);
                        // The display is reposted once per matching node; if replaceData throws
                        // IllegalArgumentException, that node's repost is skipped and the loop
                        // continues.
                        manager.postDisplayItems(manager.homepageNodes);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/*
 * Sends one floor event as a side effect of construction: the constructor builds the request with
 * FloorRequestBuilder and adds it to the application's request queue.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * 楼层请求发射器
 */
public final class FloorRequestLauncher {
    private String floorType;
    private String floorIndex;
    private String fieldTag;
    
    public FloorRequestLauncher(String floorType, String floorIndex, String fieldTag) {
    	this.floorType = floorType;
    	this.floorIndex = floorIndex;
    	this.fieldTag = fieldTag;
    	try {
			BannerEventRequest request = new FloorRequestBuilder().setFloorType(floorType).setFloorIndex(floorIndex).setFieldTag(fieldTag).build();
			QianbaoApplication.getInstance().getRequestQueue().add(request);
		} catch (FloorRequestBuilder.RequestBuildException e) {
			// A build failure is only printed, so nothing is queued and the constructor still
			// returns normally.
			e.printStackTrace();
		}
    }
}

/*
 * Frees a floor's pending key, which is its floor content id as a string, when the floor request
 * fails, so VersionLoadThread may request that floor again on a later version check.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageCmsComparableExtensibleFloor;

final  class FloorErrorListener implements Response.ErrorListener {

     final HomepageDataManager owner;

     final HomeTabPageCmsComparableExtensibleFloor floor;

     FloorErrorListener(HomepageDataManager owner,HomeTabPageCmsComparableExtensibleFloor floor) {
        this.owner = owner;
        this.floor = floor;
    }

    @Override
    public final void onErrorResponse(Request<?> instance, VolleyError error) {
        owner.pendingRequests.remove(String.valueOf(floor.getFloorContentId()));
    }
}

/*
 * On a failed floor request, removes that floor's content id, as a string, from the manager's
 * loadingKeys, the same key the floor response listener removes on success.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.homepage.ComparableExtensibleFloor;

class ExtensibleFloorErrorListener implements Response.ErrorListener {
    private ComparableExtensibleFloor floor;
	HomepageManager manager;

    ExtensibleFloorErrorListener(HomepageManager manager, ComparableExtensibleFloor floor) {
    	this.manager = manager;
        this.floor = floor;
    }

    @Override
    public void onErrorResponse(Request<?> rq, VolleyError error) {
        manager.loadingKeys.remove(String.valueOf(floor.getFloorContentId()));
    }
}

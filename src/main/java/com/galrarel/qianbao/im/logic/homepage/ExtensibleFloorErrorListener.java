package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.homepage.ComparableExtensibleFloor;

/**
 * On failure only the loading key is cleared, so the floor may be retried.
 */
class ExtensibleFloorErrorListener implements u.a_2 {
    private ComparableExtensibleFloor floor;
	HomepageManager manager;

    ExtensibleFloorErrorListener(HomepageManager manager, ComparableExtensibleFloor floor) {
    	this.manager = manager;
        this.floor = floor;
    }

    @Override
    public void onErrorResponse(q<?> rq, ab error) {
        manager.loadingKeys.remove(String.valueOf(floor.getFloorContentId()));
    }
}

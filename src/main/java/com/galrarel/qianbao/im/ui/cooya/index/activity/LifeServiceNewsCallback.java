/*
 * Stores the area list from CooyaRequests on the activity and asks it to show the data if loading
 * is complete. The load counter is raised even for a null list, but a null list is neither stored
 * nor followed by the show check.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;

import java.util.List;

final class LifeServiceNewsCallback implements CooyaRequests.ResultCallback {
    final LifeServiceActivity activity;

    LifeServiceNewsCallback(LifeServiceActivity lifeServiceActivity) {
        this.activity = lifeServiceActivity;
    }

    @Override
    public final void onResult(Object obj) {
        List list = (List)obj;
        ++activity.loadState;
        if (list != null) {
            this.activity.areas = list;
            LifeServiceActivity.showDataIfLoaded(this.activity);
        }
    }
}

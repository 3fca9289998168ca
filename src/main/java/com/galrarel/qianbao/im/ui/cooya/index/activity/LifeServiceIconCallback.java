/*
 * Stores the activities list from CooyaRequests on the activity, counts it in the shared
 * loadState, and asks the activity to show its data if loading is complete. A null list is also
 * stored and also triggers the check.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;

import java.util.List;

final class LifeServiceIconCallback implements CooyaRequests.ResultCallback {
    final LifeServiceActivity activity;

    LifeServiceIconCallback(LifeServiceActivity lifeServiceActivity) {
        this.activity = lifeServiceActivity;
    }

    @Override
    public final void onResult(Object obj) {
        List list = (List)obj;
        ++this.activity.loadState;
        this.activity.activities = list;
        LifeServiceActivity.showDataIfLoaded(this.activity);
    }
}

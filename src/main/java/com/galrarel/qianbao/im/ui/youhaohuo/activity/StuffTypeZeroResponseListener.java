/*
 * Wraps a non-empty response list in one StuffInfo of view type 0, saves it as StuffActivity's
 * banner and refreshes. If the response or its data is null or empty, the old banner stays and no
 * refresh runs.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffInfo;

import java.util.List;

final class StuffTypeZeroResponseListener implements Response.Listener {
    final StuffActivity activity;

    StuffTypeZeroResponseListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        List list;
        QBDataResponse qBDataResponse = (QBDataResponse) obj;
        if (qBDataResponse != null) {
            list = (List) qBDataResponse.getData();
            if (list != null && list.size() > 0) {
                // Assigning a new entry each time keeps exactly one banner row, however often the
                // data is reloaded.
                this.activity.banner = new StuffInfo(0, list);
                StuffActivity.refreshList(this.activity);
            }
        }
    }
}

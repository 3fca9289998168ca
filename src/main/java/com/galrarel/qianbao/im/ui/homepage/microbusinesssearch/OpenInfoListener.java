/*
 * Handles the open-info reply for the search activity. When the returned value is "1" it shows the
 * tip; in every case it then refreshes the activity's search types.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.OpenInfo;

final class OpenInfoListener implements Response.Listener<QBDataResponse<OpenInfo>> {

    final MicroBusinessSearchActivity activity;

    OpenInfoListener(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request<?> request, QBDataResponse<OpenInfo> response) {
        OpenInfo info = response.getData();
        if (info != null && "1".equals(info.getValue())) {
            MicroBusinessSearchActivity.showOpenInfoTip(activity);
        }
        MicroBusinessSearchActivity.refreshSearchTypes(activity);
    }
}

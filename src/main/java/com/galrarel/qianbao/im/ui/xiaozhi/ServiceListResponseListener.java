/*
 * Volley success callback that copies the fetched service list into the activity's services list
 * and then refreshes the activity's adapter.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ash.ServiceInfo;

import java.util.List;

final class ServiceListResponseListener implements Response.Listener<QBDataResponse<List<ServiceInfo>>> {
    final AshServiceActivity activity;

    ServiceListResponseListener(AshServiceActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<List<ServiceInfo>> data) {
        if (data != null) {
            List<ServiceInfo> serviceList = data.getData();
            // Only a non-empty list replaces the entries; a null response, null data or an empty
            // list keeps what is shown.
            if (serviceList != null && serviceList.size() > 0) {
                // Clearing first replaces the entries instead of appending, so repeated responses
                // add no duplicate rows.
                this.activity.services.clear();
                this.activity.services.addAll(serviceList);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}

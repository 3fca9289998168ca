/*
 * Success handler for the appointment list request. It ends the refresh, replaces the fragment's
 * appointItems with the response data and passes that same list to the adapter. A null or empty
 * list puts the empty view into state 2 with the no-data icon and text.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;

final class AppointListSuccessListener implements Response.Listener {

    final AppointListFragment fragment;

    AppointListSuccessListener(AppointListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        // The cast relies on the request having been parsed through AppointListTypeToken.
        QBListResponse<DistributionAppointmentItem> appointList = (QBListResponse<DistributionAppointmentItem>) response;
        fragment.pullListView.onRefreshComplete();
        fragment.appointItems = appointList.getData();
        fragment.adapter.setItems(fragment.appointItems);
        if(fragment.appointItems == null || fragment.appointItems.isEmpty()){
            fragment.emptyView.setState(2, R.drawable.icon_no_data_one, R.string.distribution_no_data);
        }
    }

}

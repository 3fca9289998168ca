/*
 * Receives the parsed province list for the address chooser, hands it to the activity's province
 * adapter and then notifies the adapter so the list redraws.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.order.ConsigneeProvinces;
import com.galrarel.qianbao.im.model.order.Province;

import java.util.List;

final class AddressProvinceResponseListener implements com.android.volley.Response.Listener {
    final AddressChooseActivity activity;

    AddressProvinceResponseListener(AddressChooseActivity addressChooseActivity) {
        this.activity = addressChooseActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        // The response object is cast to ConsigneeProvinces, and setProvinces runs before
        // notifyDataSetChanged so the redraw sees the new list.
        List<Province> data = ((ConsigneeProvinces) obj).getData();
        this.activity.provinceAdapter.setProvinces(data);
        this.activity.provinceAdapter.notifyDataSetChanged();
    }
}

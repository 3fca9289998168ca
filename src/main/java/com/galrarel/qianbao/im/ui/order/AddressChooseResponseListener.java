/*
 * Volley success handler for the address picker: casts the payload to ConsigneeCitys and pushes
 * its City list into the activity's address adapter.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.order.City;
import com.galrarel.qianbao.im.model.order.ConsigneeCitys;

import java.util.List;

final class AddressChooseResponseListener implements com.android.volley.Response.Listener {
    final AddressChooseActivity activity;

    AddressChooseResponseListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request response, Object object) {
        ConsigneeCitys data = (ConsigneeCitys) object;
        List<City> coupons = data.getData();
        activity.addressAdapter.setData(coupons);
        // Makes the list redraw with the cities just set.
        activity.addressAdapter.notifyDataSetChanged();
    }
}

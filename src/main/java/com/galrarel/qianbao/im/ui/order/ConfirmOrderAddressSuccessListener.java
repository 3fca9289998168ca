/*
 * On a successful address response, stores the whole address list on the activity. If the list has
 * entries, it takes the first as the consignee address and shows it.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.ConsigneeAddress;
import com.galrarel.qianbao.im.model.order.ConsigneeAddressList;

final class ConfirmOrderAddressSuccessListener implements Response.Listener {

    final ConfirmOrderActivity activity;

    ConfirmOrderAddressSuccessListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object object) {
        ConsigneeAddressList response = (ConsigneeAddressList) object;
        activity.hideWaitingDialog();
        activity.addressList = response.getDataList();
        // With an empty list, addressList is still replaced, but consigneeAddress and the shown
        // address keep their earlier values.
        if (!activity.addressList.isEmpty()) {
            activity.consigneeAddress = (ConsigneeAddress) activity.addressList.get(0);
            activity.showAddress();
        }
    }
}

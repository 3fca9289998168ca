/*
 * Runs off the UI thread to build a fresh RefundDetail from the detail response's data object and
 * store it in the activity's detail field, then posts RefundDetailUiUpdater to the UI thread. The
 * scalar fields use opt getters, so a missing key gives an empty string or zero rather than an
 * exception; only the stepList lookup can throw.
 */
package com.galrarel.qianbao.im.ui.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RefundRecordParseTask implements Runnable {
    final RefundRecordDetailResponseListener parent;

    final org.json.JSONObject data;

    public final void run() {
    	
        try {
            parent.activity.detail = parent.activity.new RefundDetail((byte) 0);
            parent.activity.detail.orderId = data.optString("orderId");
            parent.activity.detail.refundOrderId = data.optString("refundOrderId");
            parent.activity.detail.createTime = data.optLong("createTime");
            parent.activity.detail.buyerId = data.optString("buyerId");
            parent.activity.detail.sellerId = data.optString("sellerId");
            parent.activity.detail.status = data.optInt("status");
            parent.activity.detail.type = data.optString("type");
            parent.activity.detail.expiredTime = data.optLong("expiredTime");
            // getJSONArray throws JSONException when stepList is missing or is not an array, and
            // the catch then skips all step parsing.
            JSONArray stepList = data.getJSONArray("stepList");
            int i;
            int j;
            // steps is created only for a non-empty array; RefundDetailUiUpdater checks it for
            // null and for emptiness before use.
            if ((j = stepList.length()) > 0)
                parent.activity.detail.steps = new ArrayList();
            for (i = 0; i < j; i++) {
                RefundRecordActivity.RecordItem item = parent.activity.new RecordItem((byte)0);
                JSONObject step = stepList.optJSONObject(i);
                item.timestamp = step.optLong("time");
                item.name = step.optString("name");
                item.senderId = step.optString("userId");
                item.state = step.optString("type");
                item.content = step.optString("content");
                parent.activity.detail.steps.add(item);
            }

        } catch (JSONException ignored) {
        }
        // Sits outside the try, so the UI update is posted whether or not parsing threw.
        parent.activity.runOnUiThread(new RefundDetailUiUpdater(this));
    }

    RefundRecordParseTask(RefundRecordDetailResponseListener listener, JSONObject dataObject) {
        parent = listener;
        data = dataObject;
    }
}

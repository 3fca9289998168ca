/*
 * Volley success callback for the exchange record request. It ends the refresh and passes the
 * records to the adapter together with the reset flag. It then notifies the adapter and expands
 * each group from 0 to groupCount-1.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.model.near.ExchangeList;

final class ExchangeRecordResponseListener implements com.android.volley.Response.Listener {
    final ExchangeRecordActivity activity;
    final boolean reset;

    ExchangeRecordResponseListener(ExchangeRecordActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    public final void onResponse(com.android.volley.Request arg0, Object result) {
        int i = 0;
        ExchangeList listResponse = (ExchangeList)result;
        this.activity.listView.onRefreshComplete();
        this.activity.adapter.updateRecords(listResponse.getData(), reset);
        this.activity.adapter.notifyDataSetChanged();
        int groupCount = this.activity.adapter.getGroupCount();
        for (i = 0; i < groupCount; i++) {
            this.activity.listView.getRefreshableView().expandGroup(i);
        }
        // The emptiness check looks at this response's data, not at the adapter's total.
        if (listResponse.getData().size() == 0) {
            this.activity.emptyView.setState(2);
        }
    }
}

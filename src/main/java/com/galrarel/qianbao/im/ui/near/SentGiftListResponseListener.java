/*
 * Volley success callback for a page of sent gifts. It ends the refresh, merges the page into the
 * activity's gifts list and notifies the adapter. When the list ends up empty, it shows the gift
 * image with the sent-gift empty text.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.GiftItem;
import com.galrarel.qianbao.im.model.near.SentGiftList;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;

final class SentGiftListResponseListener implements com.android.volley.Response.Listener {
    final SentGiftListActivity activity;
    final boolean reset;

    SentGiftListResponseListener(SentGiftListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    public final void onResponse(com.android.volley.Request request, Object result) {
        SentGiftList listResponse = (SentGiftList)result;
        activity.refreshView.onRefreshComplete();
        ArrayList<GiftItem> list = listResponse.getData();
        // A reset load clears the old entries before adding. A non-reset load with null or zero
        // items keeps the list and shows the "暂无更多" toast.
        if (reset)
            activity.gifts.clear();
        else if (list == null || list.size() == 0)
            ShowUtils.showToast("暂无更多");
        if (list != null)
            activity.gifts.addAll(list);
        activity.adapter.notifyDataSetChanged();
        if (activity.gifts.size() == 0) {
            activity.emptyView.setState(2, R.drawable.img_gift, R.string.sent_gift_list_empty);
        }
    }
}

/*
 * Volley success callback for a page of received gifts, whose response is read as a SentGiftList.
 * It ends the refresh, merges the page into the activity's gifts list and notifies giftAdapter. If
 * the list is then empty, it shows the gift image with the received-gift empty text.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.GiftItem;
import com.galrarel.qianbao.im.model.near.SentGiftList;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;

final class ReceivedGiftListResponseListener implements com.android.volley.Response.Listener {
    final ReceivedGiftListActivity activity;
    final boolean reset;

    ReceivedGiftListResponseListener(ReceivedGiftListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    public final void onResponse(com.android.volley.Request request, Object result) {
        SentGiftList listResponse = (SentGiftList)result;
        activity.pullToRefreshList.onRefreshComplete();
        ArrayList<GiftItem> list = listResponse.getData();
        // A reset load clears the old entries first. A non-reset load that returns null or no
        // items keeps the current list and shows the "暂无更多" toast instead.
        if (reset)
            activity.gifts.clear();
        else if (list == null || list.size() == 0)
            ShowUtils.showToast("暂无更多");
        
        if (list != null)
            activity.gifts.addAll(list);
        activity.giftAdapter.notifyDataSetChanged();
        if (activity.gifts.size() == 0) {
            activity.emptyLayout.setState(2, R.drawable.img_gift, R.string.receive_gift_list_empty);
        }
    }
}

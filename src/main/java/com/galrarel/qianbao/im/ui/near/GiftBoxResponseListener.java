/*
 * Volley success handler for the gift box request. It ends the refresh, replaces the activity's
 * giftBoxes with the response data, prepares each box and hands the list to the adapter.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.GiftBoxList;

final class GiftBoxResponseListener implements com.android.volley.Response.Listener {

    final GiftBoxActivity activity;

    GiftBoxResponseListener(GiftBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object response) {
        GiftBoxList data = (GiftBoxList) response;
        activity.pullListView.onRefreshComplete();
        activity.giftBoxes.clear();
        activity.giftBoxes.addAll(data.getData());
        int cnt = activity.giftBoxes.size();
        // initGiftData runs on every box before the adapter sees the list, because the adapter
        // reads getGift from each box.
        for (int i = 0; i < cnt; i++) {
            activity.giftBoxes.get(i).initGiftData();
        }
        activity.adapter.setBoxes(activity.giftBoxes);
        // An empty response also puts the empty view into state 2 with the gift image and the
        // empty-list text.
        if (cnt <= 0) {
            activity.emptyView.setState(2, R.drawable.img_gift,
                    R.string.receive_gift_list_empty);
        }
    }
}

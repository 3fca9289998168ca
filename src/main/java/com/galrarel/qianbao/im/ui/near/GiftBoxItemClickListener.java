/*
 * Row click handler for the gift box list. The clicked position indexes activity.giftBoxes. Gifts
 * whose support exchange type is 0 only get a toast, while others open ExchangeGiftActivity for
 * that box.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.near.GiftBox;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class GiftBoxItemClickListener implements AdapterView.OnItemClickListener {

    final GiftBoxActivity activity;

    GiftBoxItemClickListener(GiftBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftBox data = activity.giftBoxes.get(position);
        // A null entry is ignored without any message.
        if (data != null) {
            if (data.getSupport_exchange_type() == 0) {
                ShowUtils.showToast(activity, "该礼物不支持兑换");
            } else {
                ExchangeGiftActivity.launch(activity, data);
            }
        }
    }
}

/*
 * Row click handler for the received gift list. It takes the item at the clicked position from the
 * adapter view, casts it to GiftItem, and opens GiftReceivedDetailActivity for that item from the
 * list activity.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.near.GiftItem;

final class ReceivedGiftItemClickListener implements AdapterView.OnItemClickListener {
    final ReceivedGiftListActivity activity;

    ReceivedGiftItemClickListener(ReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftItem gi = (GiftItem)parent.getItemAtPosition(position);
        GiftReceivedDetailActivity.start(activity, gi);
    }
}

/*
 * Row click handler for the sent gift list. It looks up the item at the clicked position and
 * returns without action when that item is null or is not a GiftItem. Otherwise it opens
 * SnsUserActivity for the gift's qbUserId, with FriendAddSource.NEAR_BY as the source.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.near.GiftItem;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

final class SentGiftItemClickListener implements AdapterView.OnItemClickListener {
    final SentGiftListActivity activity;

    SentGiftItemClickListener(SentGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        if (obj == null)
            return;

        if (obj instanceof GiftItem) {
            GiftItem gi = (GiftItem)parent.getItemAtPosition(position);
            SnsUserActivity.launchWithSource(activity.mContext, gi.getQbUserId(), FriendAddSource.NEAR_BY);
            return;
        }
    }
}

/*
 * Opens the user profile for a tapped row in a publisher's subscriber list, and tags the launch
 * with the publisher-subscriber source.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.publisher.SubscriberItem;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

final class PublisherDetailItemClickListener implements AdapterView.OnItemClickListener {

    final PublisherDetailActivity activity;

    PublisherDetailItemClickListener(PublisherDetailActivity publisherDetailActivity) {
        this.activity = publisherDetailActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getAdapter().getItem(position);
        // Anything that is not a SubscriberItem, including a null item, returns early, so only
        // subscriber rows open a profile.
        if (object == null || !(object instanceof SubscriberItem)) {
            return;
        }
        SubscriberItem subscriberItem = (SubscriberItem) object;
        SnsUserActivity.launchWithSource(activity.mContext, subscriberItem.getUserId(), FriendAddSource.PUBLISHER_SUBSCRIBER);
    }
}

/*
 * Records the tapped publisher's id in pendingPublisherId, then launches its detail screen with
 * request code 1024 and the search source.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.publisher.Publisher;

final class PublisherItemClickListener implements AdapterView.OnItemClickListener {

    final SelectedPublisherActivity activity;

    PublisherItemClickListener(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to Publisher without a type check, so this listener only works on a
        // list whose adapter returns Publisher objects.
        Publisher publisher = (Publisher) parent.getAdapter().getItem(position);

        activity.pendingPublisherId = publisher.getUserId();
        PublisherDetailActivity.launch((Activity) activity.mContext, publisher.getUserId(), 1024, FriendAddSource.SEARCH);
    }
}

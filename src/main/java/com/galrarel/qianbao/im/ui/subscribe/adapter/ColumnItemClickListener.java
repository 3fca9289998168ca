/*
 * Opens the publisher detail page for a tapped column entry, reading its pubId. The item must be a
 * SubscriberColumnDetailItem.PubInfo, or the cast fails.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.galrarel.qianbao.im.model.subscriber.SubscriberColumnDetailItem;
import com.galrarel.qianbao.im.ui.publisher.PublisherDetailActivity;

final class ColumnItemClickListener implements ItemListAdapter.OnItemClickListener {
    final SubscriberColumnAdapter adapter;

    ColumnItemClickListener(SubscriberColumnAdapter subscriberColumnAdapter) {
        this.adapter = subscriberColumnAdapter;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        PublisherDetailActivity.start(this.adapter.cxt, ((SubscriberColumnDetailItem.PubInfo) item).pubId);
    }
}

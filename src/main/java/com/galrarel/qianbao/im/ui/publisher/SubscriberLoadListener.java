/*
 * Fills the subscriber list from a Volley response and shows the no-data state when the list ends
 * up empty.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.publisher.Subscriber;
import com.galrarel.qianbao.im.model.publisher.SubscriberItem;

import java.util.ArrayList;

final class SubscriberLoadListener implements Response.Listener {
    final PublisherSubscriberActivity activity;
    final long userId;

    SubscriberLoadListener(PublisherSubscriberActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

	@Override
	public void onResponse(Request arg0, Object arg1) {
		Subscriber subscriber = (Subscriber) arg1;
		activity.hideWaitingDialog();
		ArrayList<SubscriberItem> items = subscriber.getData().getItems();
		// A userId of 0 clears the adapter so the response replaces the list; any other value
		// appends to it.
		if (userId == 0) {
            this.activity.subscriberAdapter.clear();
        }
        // A null item list is skipped, so the adapter keeps what it had and the emptiness check
        // below still runs.
        if (items != null) {
            this.activity.subscriberAdapter.addAll(items);
        }
        //没有数据的展示
        if (this.activity.subscriberAdapter.isEmpty()) {
        	activity.emptyView.setState(2, -1, R.string.publisher_subscriber_no_data_str);
        }
	}
}

/*
 * Handles taps on the subscriber list.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.publisher.SubscriberItem;

/**
 * 订阅者列表 元素点击
 */
final class SubscriberItemClickListener implements AdapterView.OnItemClickListener {
    final PublisherSubscriberActivity activity;

    SubscriberItemClickListener(PublisherSubscriberActivity activity) {
        this.activity  = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped item is captured in a login callback, which opens that subscriber's user page
		// once checkLoginQB reports back.
		final SubscriberItem item = (SubscriberItem) parent.getAdapter().getItem(position);
		activity.checkLoginQB(new SubscriberLoginCallback(this, item));
	}
}

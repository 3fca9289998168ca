/*
 * Fills CongenialActivity's list from a successful reply: the reply's data becomes the activity's
 * items, the adapter is refreshed, and the waiting dialog is hidden whether or not any data
 * arrived.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.CongenialItem;

final class CongenialResponseListener implements Response.Listener {
    final CongenialActivity activity;
    
    CongenialResponseListener(CongenialActivity activity) {
        super();
        this.activity = activity;
    }
	@Override
	public void onResponse(Request request, Object data) {
		CongenialItem newsItem = (CongenialItem) data;
		if (newsItem != null) {
			activity.items = newsItem.getData();
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			// A null list skips the empty-state message; only a non-null list of size zero sets
			// state 2 with the no-data text.
			if (activity.items!=null && activity.items.size()==0) {
				activity.emptyView.setState(2, -1, R.string.task_congenial_no_data_str);
			}
		}
		activity.hideWaitingDialog();
	}
}

/*
 * Handles the buttons of the subscriber screen's empty view. After a load failure the button
 * restarts the list refresh as on creation, and the no-data button does nothing.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class SubscriberEmptyViewListener implements EmptyViewLayout.ButtonClickListener {

	final PublisherSubscriberActivity activity;

	SubscriberEmptyViewListener(PublisherSubscriberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadFailClickListener(View v) {
        activity.refreshList.setRefreshingOnCreate(null);
	}

	@Override
	public void noDataClickListener(View v) {
	}

}

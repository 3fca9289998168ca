/*
 * Continues on the search screen after its login check reports back.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class SearchLoginCallback implements BaseActivity.LoginResultListener {
	final SearchPublisherActivity activity;
	final SearchPublihser publisher;

	SearchLoginCallback(SearchPublisherActivity activity, SearchPublihser publisher) {
		this.activity = activity;
		this.publisher = publisher;
	}

	@Override
	public void onLoginSucess(boolean arg0) {
		// A true flag subscribes the held publisher, while false restarts the list refresh as on
		// creation. A cancelled login does nothing.
		if (arg0) {
			activity.subscribe(publisher);
		} else {
			activity.pullRefreshList.setRefreshingOnCreate(null);
		}
	}

	@Override
	public void onCancelLogin() {
	}

}

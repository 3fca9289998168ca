/*
 * Retry button handler for the newest-task fragment's error state. A click calls
 * setRefreshingOnCreate on the list again, the same call initViews uses to start the first load.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class NewestRetryClickListener implements EmptyLayout.OnButtonClickListener {
	final NewestTaskFragment fragment;

	NewestRetryClickListener(NewestTaskFragment newestTaskFragment) {
		fragment = newestTaskFragment;
	}

	public final void onClick(View view, int position) {
		fragment.listView.setRefreshingOnCreate(null);
	}

}

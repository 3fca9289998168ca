/*
 * Opens the detail screen for a tapped search result.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.publisher.Publisher;

/**
 * 搜索结果点击事件
 *
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchPublisherActivity activity;

	SearchItemClickListener(SearchPublisherActivity activity) {

		this.activity = activity;
	}

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is read as a Publisher, and its user id is stored on the search
        // activity. The detail screen is then started for a result with request code 1024 and the
        // SEARCH add-source.
        final Publisher publisher = (Publisher) parent.getAdapter().getItem(position);
		this.activity.publisherId = publisher.getUserId();
		PublisherDetailActivity.startForResult((Activity) this.activity.mContext, publisher.getUserId(), 1024, FriendAddSource.SEARCH);
    }
}

/*
 * Scroll listener for the group list that pauses image loading while the list flings, and shows or
 * hides a divider line depending on whether the list sits at its very top.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.R;

final class GroupListScrollListener implements AbsListView.OnScrollListener {
	final GroupActivity activity;

	GroupListScrollListener(final GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		//正在滚动时，图片暂停加载
		switch (scrollState) {
		// Only a fling pauses loading; touch scrolling and idle both resume it.
		case SCROLL_STATE_FLING:
			activity.mImageFetcher.setPauseWork(true);
			break;
		default:
			activity.mImageFetcher.setPauseWork(false);
			break;
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// The line is hidden only when the first row is the first visible item and its top sits at
		// exactly zero; a top of -12 shows it.
		if (firstVisibleItem == 0) {
			if (activity.groupListView.getChildCount() > 0) {
				View mHorizontalLine = activity.findViewById(R.id.horizontal_line);
				mHorizontalLine.setVisibility(activity.groupListView.getChildAt(0).getTop() == 0 ? View.GONE : View.VISIBLE);
			}
		}

	}
}

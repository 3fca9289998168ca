/*
 * Collapses a feed entry's expanded text. For praised entries it also scrolls the list so the
 * collapse doesn't throw the reader out of place.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FriendsCircleCollapseListener implements View.OnClickListener {

	final FriendsCircleView view;

	FriendsCircleCollapseListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (view.circle.praised) {
			// Calculate the scroll top.
			int top = -1;
			int childCount = view.circleProvider.listView.getChildCount();
			// Example: with first visible 10 and last visible 14, visibleCount is 4, so children 0
			// to 3 are checked, and never past childCount.
			int visibleCount = view.circleProvider.listView
					.getLastVisiblePosition()
					- view.circleProvider.listView.getFirstVisiblePosition();
			for (int i = 0; i < visibleCount; ++i) {
				if (i >= childCount) {
					break;
				}
				View child = view.circleProvider.listView.getChildAt(i);
				// Found scroll top child view.
				if (view.equals(child)) {
					// The pixel top of the child just below this one is taken before collapsing,
					// while the layout still reflects the expanded text.
					top = view.circleProvider.listView.getChildAt(i + 1)
							.getTop();
					break;
				}
			}
			// Collapse the content text.
			view.contentText.collapse();
			// A top of 0 or less, including the -1 not-found value, skips scrolling.
			if (top > 0) {
				// The adapter item two positions further on is pinned at the saved top. It must
				// exist in the adapter, or the method returns with the text already collapsed.
				if (view.position + 2 >= view.circleProvider.getCount()) {
					return;
				}
				view.circleProvider.listView.setSelectionFromTop(
						view.position + 2, top);
			}
		} else {
			view.contentText.collapse();
		}
	}
}

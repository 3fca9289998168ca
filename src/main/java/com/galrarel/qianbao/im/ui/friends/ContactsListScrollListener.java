/*
 * Toggles the divider line above ContactsActivity's list as the list scrolls; scroll-state changes
 * are ignored.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.R;

final class ContactsListScrollListener implements AbsListView.OnScrollListener {
    final ContactsActivity activity;

	ContactsListScrollListener(ContactsActivity activity) {
	    super();
	    this.activity = activity;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Hide the divider line while the list is scrolled to the very top
		if (firstVisibleItem == 0 && activity.listView.getChildCount() > 0) {
			// The first row's top is 0 only when the list rests fully at the top; scrolled 5 px
			// down it is -5 and the line shows. Once row 0 leaves the screen this check is
			// skipped, so the line keeps its last state.
			activity.findViewById(R.id.horizontal_line)
					.setVisibility(
							activity.listView.getChildAt(0).getTop() == 0 ? View.INVISIBLE
									: View.VISIBLE);
		}
	}
}

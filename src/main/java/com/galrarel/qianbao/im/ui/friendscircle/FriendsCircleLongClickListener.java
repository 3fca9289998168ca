/*
 * Long-pressing a feed entry opens its copy dialog.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class FriendsCircleLongClickListener implements View.OnLongClickListener {

	final FriendsCircleView view;

	FriendsCircleLongClickListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final boolean onLongClick(View v) {
		FriendsCircleView.showCopyDialog(view);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}

/*
 * Global-layout listener that copies the search bar's measured height onto the top spacer view
 * once, then unregisters itself.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

final class GroupLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GroupActivity activity;

	GroupLayoutHeightListener(GroupActivity activity) {
		this.activity = activity;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public final void onGlobalLayout() {

		int currHeight = activity.searchLayout.getHeight();
		// Layout passes that run before measurement report a height of zero, so skipping them
		// keeps the listener attached until a real height arrives.
		if (currHeight != 0) {
			activity.topSpaceView.setHeight(currHeight);
			// API 16 renamed the removal method, and older releases only offer
			// removeGlobalOnLayoutListener.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				activity.searchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}else{
				activity.searchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		}
	}
}

/*
 * Makes the picture on the current page the cover when clicked. If it is not already coverEntry,
 * the selected view is marked selected and coverEntry becomes that picture.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;

final class SharePicturePickListener implements View.OnClickListener {
	
	final SnsSharePicturePreviewActivity activity;
	
	public SharePicturePickListener(SnsSharePicturePreviewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		int index = activity.viewPager.getCurrentItem();
		SharePicEntry current = activity.datas.get(index);
		// Clicking the current cover again changes nothing, and this listener never clears the
		// selection.
		if (!current.equals(activity.coverEntry)) {
			activity.selectedView.setSelected(true);
			activity.coverEntry = activity.datas.get(index);
		}
	}
	
}

/*
 * Confirms deletion of the picture on the current pager page. The picture moves from datas to
 * deletedDatas, and the cover is reassigned if it was removed. If pictures remain, the pager is
 * rebuilt. If none remain, the activity returns its result and closes.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class SharePictureDeleteListener implements MyPromptDialog.ClickListener {
	
	final SnsSharePicturePreviewActivity activity;
	
	public SharePictureDeleteListener(SnsSharePicturePreviewActivity activity) {
		this.activity = activity;
	}
	
	public void confirmButtonClick(View view) {
		int index = activity.viewPager.getCurrentItem();
		SharePicEntry removed = activity.datas.remove(index);
		activity.deletedDatas.add(removed);
		activity.updateTitle(index);
		// A removed cover passes to the first remaining picture, or becomes null when none remain.
		if (removed.equals(activity.coverEntry)) {
			activity.coverEntry = activity.datas.isEmpty() ? null : activity.datas.get(0);
		}
		if (activity.datas.isEmpty()) {
			activity.returnResult();
			activity.finish();
		} else {
			// A new adapter makes the pager rebuild its pages without the removed picture.
			// Deleting index 2 of 3 pictures leaves 2, so index is clamped to 1.
			activity.viewPager.setAdapter(activity.new PhotoPagerAdapter());
			index = index > (activity.datas.size() - 1) ? 
					activity.datas.size() - 1 : index;
			activity.viewPager.setCurrentItem(index);
			activity.updateSelectedState(index);
		}
	}
	
	public void cancelButtonClick(View view) {
		
	}
	
	public void backKeyClick(DialogInterface dialog) {
		
	}
}

/*
 * Opens the preview activity's operation dialog on long press. It returns true to consume the
 * event, so no ordinary click follows.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

final class PicturePreviewLongClickListener implements View.OnLongClickListener {
	
	final SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter;
	
	public PicturePreviewLongClickListener(SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public boolean onLongClick(View view) {
		adapter.activity.showOperateDialog();
		return true;
	}
	
}

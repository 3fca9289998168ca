/*
 * Finishes the picture preview activity on a single tap anywhere on the photo view; the tap
 * coordinates are ignored, exactly as in PicturePreviewTapListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.galrarel.qianbao.im.views.photoalbum.PhotoViewAttacher;

final class PicturePreviewTapExitListener implements PhotoViewAttacher.OnViewTapListener {
	
	final SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter;
	
	public PicturePreviewTapExitListener(SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onViewTap(View v, float x, float y) {
		adapter.activity.finish();
	}
}

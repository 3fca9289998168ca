/*
 * Ends the picture preview when the photo view is tapped; x and y are unused, and the behaviour
 * matches PicturePreviewTapExitListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.galrarel.qianbao.im.views.photoalbum.PhotoViewAttacher;

final class PicturePreviewTapListener implements PhotoViewAttacher.OnViewTapListener {
	
	final SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter;
	
	public PicturePreviewTapListener(SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onViewTap(View v, float x, float y) {
		adapter.activity.finish();
	}
}

/*
 * Runnable that gives very tall or very wide pictures in SnsPicturePreviewActivity an initial
 * zoom, leaving other pictures at their default scale.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

final class PictureAutoZoomRunnable implements Runnable {

	final float imageWidth, imageHeight;
	final PhotoView photoView;
	final SnsPicturePreviewActivity activity;
	
	public PictureAutoZoomRunnable(SnsPicturePreviewActivity activity, float imageWidth, 
			float imageHeight, PhotoView photoView) {
		this.activity = activity;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.photoView = photoView;
	}
	
	@Override
	public void run() {
		float ratio = imageWidth / imageHeight;
		float diff = imageHeight / imageWidth;
		// Either side ratio must reach 3. A 300x1200 image has diff 4; on an 800-high screen it
		// gets scale 1.5 and max 4.5, anchored at the top centre. A 900x300 image takes the width
		// branch instead and is anchored at the left. Scale is floored at 1, so small images are
		// not shrunk.
		if (diff >= 3) {
			float i = imageHeight / activity.screenHeight ;
			if (i < 1) {
				i = 1;
			}
			//长图的时候要默认定位至图片顶端而不是居中显示
			photoView.setMaxScale(i * 3);
			photoView.setMidScale(i);
			photoView.zoomTo(i, photoView.getWidth() / 2, 0, false);
		} else if (ratio >= 3) {
			//横图的时候要默认定位至图片左侧并纵向居中
			float i = imageWidth / activity.screenWidth;
			if (i < 1) {
				i = 1;
			}
			photoView.setMaxScale(i * 3);
			photoView.setMidScale(i);
			photoView.zoomTo(i, 0, photoView.getHeight() / 2, false);
		}
	}
	
}

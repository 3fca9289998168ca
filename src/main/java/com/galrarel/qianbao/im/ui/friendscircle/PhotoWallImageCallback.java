/*
 * Updates one photo wall preview page as its image loads. It shows the progress bar while loading,
 * and on success replaces the thumbnail with the full photo and lets the hosting activity
 * auto-zoom it. On failure it shows the load-failure text, with no fallback image, unlike
 * PhotoWallAvatarCallback.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

final class PhotoWallImageCallback implements com.android.bitmapfun.h {
	
	TextView failText;
	ProgressBar progressBar;
	PhotoView thumbView;
	PhotoView photoView;
	final SnsPhotoWallPreviewActivity.PhotoWallPagerAdapter adapter;
	
	public PhotoWallImageCallback(SnsPhotoWallPreviewActivity.PhotoWallPagerAdapter adapter, ProgressBar progressBar2, TextView failText,
			PhotoView photoView, PhotoView thumbView) {
		this.adapter = adapter;
		this.progressBar = progressBar2;
		this.failText = failText;
		this.photoView = photoView;
		this.thumbView = thumbView;
	}
	
	@Override
	public void a() {
		progressBar.setVisibility(View.VISIBLE);
		failText.setVisibility(View.GONE);
	}
	
	@Override
	public void a(ImageView v, Bitmap b) {
		photoView.setVisibility(View.VISIBLE);
		thumbView.setVisibility(View.GONE);
		photoView.setImageBitmap(b);
		progressBar.setVisibility(View.GONE);
		failText.setVisibility(View.GONE);
		// Zoom is computed from the bitmap's own pixel width and height, not from the view's size.
		adapter.activity.autoZoomPhoto(photoView, b.getWidth(), b.getHeight());
	}
	
	@Override
	public void a(ImageView v) {
		photoView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		failText.setText(R.string.picture_load_fail);
		failText.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void a(Drawable d, ImageView v, boolean isFromMemory) {
		photoView.setImageDrawable(d);
		// A result with isFromMemory true only sets the drawable; visibility, the thumbnail and
		// zoom are left as they were.
		if (!isFromMemory) {
			photoView.setVisibility(View.VISIBLE);
			thumbView.setVisibility(View.GONE);
			adapter.activity.autoZoomPhoto(photoView, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		}
	}
}

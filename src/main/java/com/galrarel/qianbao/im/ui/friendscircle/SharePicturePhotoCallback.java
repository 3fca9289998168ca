/*
 * Updates one page of the share picture preview as its image loads. It shows the progress bar
 * while loading and, on a bitmap result, replaces the thumbnail with the full photo. On failure it
 * shows the picture_load_fail text. Unlike the photo wall callbacks, it performs no auto-zoom.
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

final class SharePicturePhotoCallback implements com.android.bitmapfun.h {
	
	TextView failText;
	ProgressBar progressBar;
	PhotoView thumbView;
	PhotoView photoView;
	final SnsSharePicturePreviewActivity.PhotoPagerAdapter adapter;
	
	public SharePicturePhotoCallback(SnsSharePicturePreviewActivity.PhotoPagerAdapter adapter, ProgressBar progressBar2, TextView failText,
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
	}
	
	@Override
	public void a(ImageView v) {
		// thumbView's visibility is not changed on failure.
		photoView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		failText.setText(R.string.picture_load_fail);
		failText.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void a(Drawable d, ImageView v, boolean isFromMemory) {
		photoView.setImageDrawable(d);
		// A drawable from memory is set without touching visibility. Only a result with
		// isFromMemory false reveals the photo and hides the thumbnail.
		if (!isFromMemory) {
			photoView.setVisibility(View.VISIBLE);
			thumbView.setVisibility(View.GONE);
		}
	}
}

/*
 * Drives one picture preview page's widgets from an image load. It has a loading state, and a
 * bitmap or drawable result swaps the thumbnail for the full photo and asks the activity to
 * auto-zoom it. On failure, the outcome depends on the activity's launch intent: when its "from"
 * extra is "avatar", the default head drawable is shown instead of the failure text.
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

final class PhotoWallAvatarCallback implements com.android.bitmapfun.h {

	TextView failText;
	ProgressBar progressBar;
	PhotoView thumbView;
	PhotoView photoView;
	final SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter;
	
	public PhotoWallAvatarCallback(SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter,
			ProgressBar progressBar2, TextView failText, PhotoView photoView, PhotoView thumbView) {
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
		adapter.activity.autoZoomPhoto(photoView, b.getWidth(), b.getHeight());
	}
	
	@Override
	public void a(ImageView v) {
		//显示加载失败的提示,头像则显示默认头像
		if (!"avatar".equals(adapter.activity.getIntent().getStringExtra("from"))) {
			photoView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			failText.setText(R.string.picture_load_fail);
			failText.setVisibility(View.VISIBLE);
		} else {
			photoView.setVisibility(View.VISIBLE);
			thumbView.setVisibility(View.GONE);
			photoView.setImageResource(R.drawable.head);
			progressBar.setVisibility(View.GONE);
			failText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void a(Drawable d, ImageView v, boolean isFromMemory) {
		// The drawable is set in every case. Only a result with isFromMemory false reveals the
		// photo, hides the thumbnail and triggers auto-zoom from the drawable's intrinsic size.
		photoView.setImageDrawable(d);
		if (!isFromMemory) {
			photoView.setVisibility(View.VISIBLE);
			thumbView.setVisibility(View.GONE);
			adapter.activity.autoZoomPhoto(photoView, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		}
	}
}

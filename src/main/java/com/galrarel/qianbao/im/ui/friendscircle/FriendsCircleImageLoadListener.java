/*
 * Receives image-load results for a feed picture. Each result is put into the target ImageView,
 * and FriendsCircleView.layoutPicture then sizes it from the bitmap, the picture index and the
 * feed position.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.bitmapfun.h;

/**
 * Picture loaded callback.
 */
final class FriendsCircleImageLoadListener implements h {

	final FriendsCircleView view;
	/**
	 * The feed position captured when the load was requested. It is passed to layoutPicture
	 * unchanged.
	 */
	final int position;

	FriendsCircleImageLoadListener(FriendsCircleView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		// The ImageView's tag must be an Integer index. A missing tag makes the unboxing fail.
		FriendsCircleView.layoutPicture(view, imageView, bitmap,
				(Integer) imageView.getTag(), position);
	}

	@Override
	public final void a(ImageView v) {
	}

	@Override
	public final void a(Drawable drawable, ImageView imageView,
			boolean isFade) {
		imageView.setImageDrawable(drawable);
		// Only BitmapDrawable results are handled. Any other Drawable type throws
		// ClassCastException at this cast.
		FriendsCircleView.layoutPicture(view, imageView,
				((BitmapDrawable) drawable).getBitmap(),
				(Integer) imageView.getTag(), position);
	}
}

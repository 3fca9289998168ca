/*
 * The a methods drive the detail screen's background picture: the one taking only a view sets a
 * repeating placeholder. The two taking an image show it sharp on bagIcon at once and start a blur
 * thread whose result later replaces it. The no-argument a does nothing.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.sdk.utils.LogX;

final class DetailImageListener implements com.android.bitmapfun.h {
	final DetailResponseListener owner;

	DetailImageListener(DetailResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public final void a(ImageView view) {
		view.setImageResource(R.drawable.task_detail_cover_bg_repeat);
	}

	@Override
	public final void a(Drawable drawable, ImageView imageView, boolean fromCache) {
		// The drawable must be a BitmapDrawable for this cast. A null bitmap skips blurring and
		// puts the drawable on the passed view rather than on bagIcon.
		Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
		if (bm != null) {
			owner.activity.bagIcon.setImageDrawable(drawable);
			new BlurDrawableThread(this, bm).start();
			LogX.getInstance().e("test", "onSetImageDrawable+bm != null");
		} else {
			imageView.setImageDrawable(drawable);
			LogX.getInstance().e("test", "onSetImageDrawable");
		}
	}

	@Override
	public final void a(ImageView imageView, Bitmap bitmap) {
		owner.activity.bagIcon.setImageBitmap(bitmap);
		new BlurBitmapThread(this, bitmap).start();
	}

	@Override
	public final void a() {
	}
}

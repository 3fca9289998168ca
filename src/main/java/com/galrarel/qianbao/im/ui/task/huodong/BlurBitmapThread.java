/*
 * Blurs a bitmap on a background thread with Blur.BoxBlurFilter at 20, then posts the resulting
 * Drawable to the detail activity's UI thread inside a DrawableUpdater.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galrarel.qianbao.im.utils.Blur;

final class BlurBitmapThread extends Thread {
	final DetailImageListener listener;
	final Bitmap bitmap;

	BlurBitmapThread(DetailImageListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		Drawable blurbitmap = Blur.BoxBlurFilter(bitmap, 20);
		listener.owner.activity.runOnUiThread(new DrawableUpdater(this, blurbitmap));
	}
}

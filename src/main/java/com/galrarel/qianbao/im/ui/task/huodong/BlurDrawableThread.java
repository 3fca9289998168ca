/*
 * Blurs the bitmap of a loaded drawable on a background thread, then posts a SetDrawableRunnable
 * to the UI thread so the blurred result replaces the background image.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galrarel.qianbao.im.utils.Blur;

final class BlurDrawableThread extends Thread {
	final DetailImageListener listener;
	final Bitmap bitmap;

	BlurDrawableThread(DetailImageListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		Drawable blurbitmap = Blur.BoxBlurFilter(bitmap, 20);
		listener.owner.activity.runOnUiThread(new SetDrawableRunnable(this, blurbitmap));
	}
}

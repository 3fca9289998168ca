/*
 * Runs on the UI thread once BlurDrawableThread finishes, replacing the detail activity's
 * background image with the blurred drawable.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.graphics.drawable.Drawable;

final class SetDrawableRunnable implements Runnable {
	final BlurDrawableThread thread;
	final Drawable drawable;

	SetDrawableRunnable(BlurDrawableThread thread, Drawable drawable) {
		this.thread = thread;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		thread.listener.owner.activity.bagIcon.setImageDrawable(drawable);
	}
}
